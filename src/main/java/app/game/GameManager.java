/*
 * Boots the application and manages which LCDUI displayable is shown. The first launch runs run on
 * a new thread. run then calls init, which may swap instance for a class loaded by name and sets
 * up Platform, SettingsStore and the caches, and start, which loads level 3. It then calls
 * showGame on the midlet and turns any throwable into an error alert. pushScreen and popScreen
 * save and restore displaced screens on one shared Stack, with depth counting open pushes. The
 * static dispatchers forward to overridable instance methods, and the Base64 helpers use tables
 * filled by the static initializer.
 */
package app.game;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Stack;

import javax.microedition.io.StreamConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Screen;
import javax.microedition.midlet.MIDlet;

import unnamed.SD;

public class GameManager implements Runnable {
   public static MIDlet midlet;
   public static int buildId = 2848;
   public static SettingsStore store;
   private static Hashtable screens = new Hashtable();
   private static Stack screenStack = new Stack();
   /**
    * Default handler whose onCanvas, onCommand and createConnection the static dispatchers call;
    * init may replace it, so calls made before init reach this base instance.
    */
   public static GameManager instance = new GameManager();
   public static boolean started = false;
   private static Displayable current;
   /**
    * Number of pushScreen calls not yet matched by popScreen; setScreen shows a screen directly
    * only while this is zero.
    */
   private static int depth;
   private static boolean displayed;
   private static final char[] BASE64_CHARS = new char[64];
   private static final byte[] BASE64_INDEX;

   public static void init() {
      String s = System.getProperty("microedition.profiles");
      if (s != null && s.indexOf("2") >= 0) {
         // Profiles such as MIDP-2.0 load an extended implementation by name
         try {
            instance = (GameManager)Class.forName("a.a").newInstance();
         } catch (Throwable ignored) {
         }
      }

      Platform.init();
      store = new SettingsStore();
      ResourceCache.init(10);
      ObjectPool.init(8);
   }

   public static void start() {
      Platform.start();
      loadLevel(3);
   }

   public static void registerScreen(int id, Screen screen) {
      screens.put(new Integer(id), screen);
   }

   public static Screen getScreen(int id) {
      return (Screen)screens.get(new Integer(id));
   }

   public static void setScreen(Displayable screen) {
      displayed = true;
      // At depth 0 the screen is shown at once; inside a push it goes onto the stack, so the next
      // popScreen shows it instead of the screen saved below it.
      if (depth == 0) {
         current = screen;
         Display.getDisplay(midlet).setCurrent(screen);
      } else {
         screenStack.push(screen);
      }

   }

   public static void pushScreen(Displayable screen) {
      Display display = Display.getDisplay(midlet);

      Displayable old;
      // Wait until any alert on screen has been dismissed
      while((old = display.getCurrent()) instanceof Alert) {
         try {
            Thread.sleep(500L);
         } catch (InterruptedException e) {
         }
      }

      // Nothing is saved when no screen was current yet, so popScreen never restores a null
      // display.
      if (old != null) {
         screenStack.push(old);
      }

      current = screen;
      display.setCurrent(screen);
      ++depth;
   }

   public static void popScreen() {
      Display display = Display.getDisplay(midlet);
      current = null;
      if (!screenStack.empty()) {
         current = (Displayable)screenStack.pop();
         // An alert on the stack is shown with the entry beneath it as the screen Display switches
         // to after the alert closes, so both are popped, and a non-alert entry must lie under the
         // alert.
         if (current instanceof Alert) {
            Alert alert = (Alert)current;
            current = (Displayable)screenStack.pop();
            display.setCurrent(alert, current);
         } else {
            display.setCurrent(current);
         }
      }

      // depth drops even when the stack was empty, pairing this call with the earlier pushScreen.
      --depth;
   }

   public static boolean dispatchCanvas(Canvas canvas) {
      return instance.onCanvas(canvas);
   }

   public static boolean dispatchCommand(String cmd) {
      return instance.onCommand(cmd);
   }

   public static void showError(String msg, Throwable ex) {
      Alert dlg = new Alert("error", msg, null, AlertType.ERROR);
      dlg.setTimeout(Alert.FOREVER);
      Display.getDisplay(midlet).setCurrent(dlg);
   }

   public static DataInputStream toDataStream(byte[] bytes, int ofs, int size) {
      return new DataInputStream(new ByteArrayInputStream(bytes, ofs, size));
   }

   public static StreamConnection openConnection() throws IOException {
      return instance.createConnection();
   }

   public boolean onCanvas(Canvas canvas) {
      return false;
   }

   public boolean onCommand(String cmd) {
      return false;
   }

   public StreamConnection createConnection() throws IOException {
      return new LocalConnection();
   }

   public void launch() {
      // The first call runs start-up on a new thread; later calls run on the caller's thread, and
      // run skips start-up because started is already set.
      if (started) {
         this.run();
      } else {
         (new Thread(this)).start();
      }

   }

   public void run() {
      // started is set before init, so a second run never repeats initialisation.
      if (!started) {
         started = true;
         init();
         start();
      }

      SD game = (SD)midlet;

      try {
         game.showGame();
      } catch (Throwable e) {
         showError(e.getMessage(), e);
      }

   }

   public static void loadLevel(int level) {
      // Starting credits come from the settings store with a default of 1; a second lookup with
      // key 201 and default 3000 follows.
      int startCredits = (int)store.getValue((short)1, (short)200, 1L, false);
      int checksumBase = (int)store.getValue((short)1, (short)201, 3000L, false);
      Level.load(level, startCredits, false);
   }

   public static String encodeBase64(byte[] data, int offset, int size) {
      // limit counts the characters that carry data: size 1 gives 2 (two '=' follow), size 2 gives
      // 3 (one '='), size 3 gives 4, while text is rounded up to a multiple of four.
      int limit = (size * 4 + 2) / 3;
      char[] text = new char[(size + 2) / 3 * 4];
      int out = 0;
      int end = size + offset;

      while(offset < end) {
         int b1 = data[offset++] & 255;
         // Missing trailing bytes count as zero, so the last group still yields four characters.
         int b2 = offset < end ? data[offset++] & 255 : 0;
         int b3 = offset < end ? data[offset++] & 255 : 0;
         text[out++] = BASE64_CHARS[b1 >> 2];
         text[out++] = BASE64_CHARS[(b1 << 4 & 63) + (b2 >> 4)];
         // Positions from limit on become '=' padding instead of characters built from the zero
         // fill.
         text[out] = out < limit ? BASE64_CHARS[(b2 << 2 & 63) + (b3 >> 6)] : '=';
         ++out;
         text[out] = out < limit ? BASE64_CHARS[b3 & 63] : '=';
         ++out;
      }

      return new String(text);
   }

   public static byte[] decodeBase64(String text) {
      char[] chars = text.toCharArray();
      int blen = chars.length;
      if (blen % 4 != 0) {
         throw new IllegalArgumentException("slen%4!=0.");
      } else {
         // Trailing '=' are dropped, so blen counts data characters only; a last group with two
         // '=' adds 2 to blen, and 2 * 3 / 4 gives 1 byte for it.
         while(blen > 0 && chars[blen - 1] == '=') {
            --blen;
         }

         int alen = blen * 3 / 4;
         byte[] array = new byte[alen];
         int in = 0;
         int out = 0;

         while(in < blen) {
            byte b1 = BASE64_INDEX[chars[in++]];
            byte b2 = BASE64_INDEX[chars[in++]];
            // In a short last group the character code 65, 'A', is looked up instead and maps to
            // 0, adding no bits.
            byte b3 = BASE64_INDEX[in < blen ? chars[in++] : 65];
            byte b4 = BASE64_INDEX[in < blen ? chars[in++] : 65];
            array[out++] = (byte)(b1 << 2 | b2 >> 4);
            // These checks stop writing once alen bytes are out, so the zero fill never produces
            // extra bytes.
            if (out < alen) {
               array[out++] = (byte)(b2 << 4 | b3 >> 2);
            }

            if (out < alen) {
               array[out++] = (byte)(b3 << 6 | b4);
            }
         }

         return array;
      }
   }

   public static void loadBonusLevel(int level) {
      int startCredits = (int)store.getValue((short)1, (short)300, 2L, false);
      int checksumBase = (int)store.getValue((short)1, (short)301, 3000L, false);
      Level.load(level, startCredits, true);
   }

   static {
      // Fills BASE64_CHARS with A-Z, a-z, 0-9, '+' and '/' in that order, then builds BASE64_INDEX
      // over the 128 ASCII codes: -1 everywhere except those 64 characters, which map back to
      // their position.
      int l = 0;

      int i;
      for(i = 65; i <= 90; ++i) {
         BASE64_CHARS[l++] = (char)i;
      }

      for(i = 97; i <= 122; ++i) {
         BASE64_CHARS[l++] = (char)i;
      }

      for(i = 48; i <= 57; ++i) {
         BASE64_CHARS[l++] = (char)i;
      }

      BASE64_CHARS[l++] = '+';
      BASE64_CHARS[l++] = '/';
      BASE64_INDEX = new byte[128];

      for(i = 0; i < BASE64_INDEX.length; ++i) {
         BASE64_INDEX[i] = -1;
      }

      for(i = 0; i < 64; ++i) {
         BASE64_INDEX[BASE64_CHARS[i]] = (byte)i;
      }

   }
}
