/*
 * Holds one shared static hashtable; it stays null until init creates it with the given initial
 * capacity.
 */
package app.game;

import java.util.Hashtable;

public class ResourceCache {
   public static Hashtable resources;

   public static void init(int size) {
      resources = new Hashtable(size);
   }
}
