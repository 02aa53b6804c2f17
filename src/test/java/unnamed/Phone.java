/*
 * Test helpers that share one static canvas: start launches the emulator only on its first call
 * and returns the cached canvas after that. The other helpers poll the game's static fields
 * (stage, screen, transitioning, subState) through waitUntil and send key events straight into the
 * canvas. Because code and press dereference canvas, start must run first, either directly or
 * through toMenu or newGame.
 */
package unnamed;

import static org.junit.Assert.fail;

import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;

import org.microemu.app.Headless;

import app.game.GameManager;

/** Starts the MIDlet once in headless MicroEmulator and gives keys to its canvas as the phone does. */
public class Phone {
    public static Shoot canvas;

    public static Shoot start() throws InterruptedException {
        if (canvas == null) {
            // This runs the MIDlet class unnamed.SD on the system class loader, so the game's
            // classes are the same classes whose static fields the tests read.
            Headless.main(new String[] {"--usesystemclassloader", "unnamed.SD"});
            // Stage 3 with screen 2 is what the tests treat as the menu being ready.
            waitUntil("the menu", () -> Shoot.stage == 3 && Shoot.screen == 2);
            canvas = (Shoot) Display.getDisplay(GameManager.midlet).getCurrent();
        }
        return canvas;
    }

    public static void waitUntil(String what, BooleanSupplier done) throws InterruptedException {
        // Waiting is capped at 30 seconds. On timeout fail throws an AssertionError, which ends
        // the loop; otherwise the condition is polled every 20 ms.
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    /**
     * This maps a game action such as Canvas.FIRE to the key code the canvas reports for it, so
     * presses follow the emulated keypad.
     */
    public static int code(int gameAction) {
        return canvas.getKeyCode(gameAction);
    }

    /**
     * A press and a release in one call, made on the test thread; to hold a key, tests call
     * keyPressed and keyReleased separately.
     */
    public static void press(int keyCode) {
        canvas.keyPressed(keyCode);
        canvas.keyReleased(keyCode);
    }

    /** Back to the menu from any screen, by the game's own keys. */
    public static void toMenu() throws InterruptedException {
        start();
        // Screen 3 is play. If the level's prompt is showing (transitioning with subState 3), key
        // 0 moves on into play; then the pause menu is used to leave the game.
        if (Shoot.screen == 3) {
            waitUntil("play", () -> {
                if (Shoot.transitioning && Shoot.subState == 3) {
                    press(Canvas.KEY_NUM0);
                }
                return !Shoot.transitioning;
            });
            // Key 3 opens the pause menu, but only when it is not already open.
            if (!canvas.paused) {
                press(Canvas.KEY_NUM3);
            }
            // Pause item 0 resumes and item 1 exits, so DOWN selects exit before FIRE.
            if (canvas.pauseIndex == 0) {
                press(code(Canvas.DOWN));
            }
            press(code(Canvas.FIRE));
        } else if (Shoot.screen == 4) {
            press(Canvas.KEY_NUM0);
        }
        waitUntil("the menu", () -> Shoot.screen == 2);
        // A nonzero submenu is the manual or the credits, which key 5 closes.
        if (canvas.submenu != 0) {
            press(Canvas.KEY_NUM5);
        }
        waitUntil("the menu's items", () -> canvas.submenu == 0);
    }

    public static void select(int item) {
        // The menu wraps round, so pressing RIGHT reaches each of items 0 to 2.
        while (canvas.menuIndex != item) {
            press(code(Canvas.RIGHT));
        }
    }

    /** From the menu to level 1's prompt, then '0' into play. */
    public static void newGame() throws InterruptedException {
        toMenu();
        select(0);
        press(code(Canvas.FIRE));
        waitUntil("level 1's prompt", () -> Shoot.screen == 3 && Shoot.transitioning && Shoot.subState == 3);
        press(Canvas.KEY_NUM0);
        waitUntil("play", () -> !Shoot.transitioning);
    }
}
