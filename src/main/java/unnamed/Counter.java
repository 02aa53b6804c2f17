/*
 * Holds game counters: lives start at 25, score and hits at 0, and the six enemiesPerLevel entries
 * fall from 150 to 80 by level index.
 */
package unnamed;

public class Counter {
    public int lives = 25;
    public int score = 0;
    public boolean shielded = false;
    public int[] enemiesPerLevel = new int[6];
    public int hits = 0;
    public int levelIndex = 0;

    public Counter() {
        this.enemiesPerLevel[0] = 150;
        this.enemiesPerLevel[1] = 130;
        this.enemiesPerLevel[2] = 120;
        this.enemiesPerLevel[3] = 100;
        this.enemiesPerLevel[4] = 90;
        this.enemiesPerLevel[5] = 80;
    }
}
