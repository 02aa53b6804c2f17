/*
 * These tests drive the running MIDlet through GameManager's static entry points: level loading, a
 * stream connection, base64 helpers and a screen stack. The emulator is started once for the class
 * through Phone. Every test then shares that single midlet, its canvas and GameManager.store, so
 * entries put in the store stay there for later tests.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.StreamConnection;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.Phone;
import unnamed.Shoot;

public class GameManagerTest {

    @BeforeClass
    public static void startTheMidlet() throws InterruptedException {
        Phone.start();
    }

    @Test
    public void startShowsTheGameCanvasAndItsMenu() throws InterruptedException {
        Phone.toMenu();
        assertTrue(Display.getDisplay(GameManager.midlet).getCurrent() instanceof Shoot);
        assertEquals(2, Shoot.screen);
    }

    @Test
    public void levelsTakeTheirCreditsFromTheStore() {
        // The key packs the section into the high 16 bits and the key into the low ones, as
        // SettingsStore.getValue does: 1 << 16 | 200 is section 1, key 200. The assertion on
        // credits expects loadLevel to take this stored 7.
        GameManager.store.values.put(new Integer(1 << 16 | 200), new Long(7));
        GameManager.loadLevel(5);
        assertEquals(5, Level.current.number);
        assertEquals(7, Level.current.credits);
        assertFalse(Level.current.bonus);

        // A bonus level is expected to carry 2 credits, not the stored 7, and to be flagged as
        // bonus.
        GameManager.loadBonusLevel(4);
        assertEquals(4, Level.current.number);
        assertEquals(2, Level.current.credits);
        assertTrue(Level.current.bonus);
    }

    @Test
    public void connectionReadsBackWhatIsWritten() throws IOException {
        StreamConnection connection = GameManager.openConnection();
        DataOutputStream out = connection.openDataOutputStream();
        out.writeUTF("score");
        out.writeInt(150);
        // The input side is opened only after writing, and it must yield the same bytes. That is a
        // 2-byte length plus 5 bytes for the string, then 4 bytes for the int, and after them -1
        // for the end of the stream.
        DataInputStream in = connection.openDataInputStream();
        assertEquals("score", in.readUTF());
        assertEquals(150, in.readInt());
        assertEquals(-1, in.read());
    }

    @Test
    public void base64EncodesAndDecodesWithPadding() {
        // Offset 1 skips the 'x', so each pass encodes the first size bytes of "ABCD". One byte
        // gives two characters plus "==", two bytes give three plus "=", three give four
        // characters, and four give "QUJD" followed by "RA==".
        String[] texts = {"QQ==", "QUI=", "QUJD", "QUJDRA=="};
        for (int size = 1; size <= 4; size++) {
            String text = texts[size - 1];
            assertEquals(text, GameManager.encodeBase64("xABCD".getBytes(), 1, size));
            assertEquals("ABCD".substring(0, size), new String(GameManager.decodeBase64(text)));
        }
        // "QUJ" has length 3, so decoding is expected to throw IllegalArgumentException.
        try {
            GameManager.decodeBase64("QUJ");
            fail("a length that is no multiple of 4 is refused");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void popScreenReturnsToTheScreenBefore() throws InterruptedException {
        final Display display = Display.getDisplay(GameManager.midlet);
        final Displayable before = display.getCurrent();
        final Form form = new Form("manager");
        GameManager.pushScreen(form);
        // setCurrent can take effect after the call returns, so the test polls instead of reading
        // getCurrent at once.
        Phone.waitUntil("the pushed screen", () -> display.getCurrent() == form);
        GameManager.popScreen();
        Phone.waitUntil("the screen before", () -> display.getCurrent() == before);
        // The restored screen is expected to be the game canvas, which has been current since
        // start.
        assertTrue(before instanceof Shoot);
    }
}
