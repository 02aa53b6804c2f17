package unnamed;

public class Counter {
    public int lives = 25;
    public int score = 0;
    public boolean shielded = false;
    public int[] speeds = new int[6];
    public int hits = 0;
    public int misses = 0;

    public Counter() {
        this.speeds[0] = 150;
        this.speeds[1] = 130;
        this.speeds[2] = 120;
        this.speeds[3] = 100;
        this.speeds[4] = 90;
        this.speeds[5] = 80;
    }
}
