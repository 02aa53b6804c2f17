/*
 * Holds the active level's number, credits and bonus flag in one shared static instance, replaced
 * on each load.
 */
package app.game;

public class Level {
   public static Level current;
   public int number;
   public int credits;
   public boolean bonus;

   public static void load(int level, int credits, boolean bonus) {
      current = new Level();
      current.number = level;
      current.credits = credits;
      current.bonus = bonus;
   }
}
