/*
 * Records the device's platform property on init, and a started flag that start sets.
 */
package app.game;

public class Platform {
   public static String name;
   public static boolean started;

   public static void init() {
      name = System.getProperty("microedition.platform");
   }

   public static void start() {
      started = true;
   }
}
