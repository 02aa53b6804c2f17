/*
 * Holds one shared static vector; it stays null until init creates it with the given initial
 * capacity.
 */
package app.game;

import java.util.Vector;

public class ObjectPool {
   public static Vector objects;

   public static void init(int size) {
      objects = new Vector(size);
   }
}
