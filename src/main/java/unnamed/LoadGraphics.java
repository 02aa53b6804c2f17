/*
 * Loads the PNG sprite sheet "/" + tileID + ".png" and draws one fixed-size frame of it; a failed
 * load is printed and leaves image null.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LoadGraphics {
    public Image image;
    public int frameWidth;
    public int frameHeight;

    public LoadGraphics() {
    }

    public LoadGraphics(String tileID, int fWidth, int fHeight) {
        try {
            this.image = Image.createImage("/" + tileID + ".png");
        } catch(IOException e) {
            System.out.println(e.toString());
        }
        this.frameWidth = fWidth;
        this.frameHeight = fHeight;
    }

    public void drawFrame(int x, int y, int xFrame, int yFrame, Graphics graphics) {
        // The clip limits drawing to one cell, and the sheet is shifted so cell (xFrame, yFrame)
        // lands at (x, y); with 16-pixel frames, xFrame 2 draws the sheet at x - 32. Afterwards
        // the clip is reset to the full canvas.
        graphics.setClip(x, y, this.frameWidth, this.frameHeight);
        graphics.drawImage(this.image, x - xFrame * this.frameWidth, y - yFrame * this.frameHeight, Graphics.TOP | Graphics.LEFT);
        graphics.setClip(0, 0, Shoot.canvasWidth, Shoot.canvasHeight);
    }
}
