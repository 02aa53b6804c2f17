/*
 * Shows the logo for a fixed number of draws: each draw decrements timer from 20, and once it
 * drops below zero visible turns false, so the logo appears on 21 draws.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Presentation {
    public boolean visible = true;
    public int timer = 20;

    public Presentation() {
    }

    public void draw(Image logo, Graphics g) {
        if(visible == true) {
            g.drawImage(logo, Shoot.offsetX, Shoot.offsetY, Graphics.TOP | Graphics.LEFT);
        }

        update();
    }

    public void update() {
        if(timer >= 0) {
            timer--;
        }

        if(timer < 0) {
            visible = false;
        }
    }
}
