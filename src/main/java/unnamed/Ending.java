/*
 * Draws the ending slideshow and the game-over screen. drawEnding shows one of twelve frames per
 * call at (textX, textY). stages marks the next frame with its single true entry; each call draws
 * that frame, then moves the marker one step, stopping on the twelfth, which repeats on every
 * later call. The last three stages also tint the full-canvas fill first. Both screens finish with
 * the prompt to press '0' near the bottom of the view.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Ending {
    public int textX = 40;
    public int textY = 24;
    /**
     * Exactly one entry is true at any time; index 0 is set first, so the first call shows frame1.
     */
    public boolean[] stages = new boolean[12];

    public Ending() {
        this.stages[0] = true;
        this.stages[1] = false;
        this.stages[2] = false;
        this.stages[3] = false;
        this.stages[4] = false;
        this.stages[5] = false;
        this.stages[6] = false;
        this.stages[7] = false;
        this.stages[8] = false;
        this.stages[9] = false;
        this.stages[10] = false;
        this.stages[11] = false;
    }

    public void drawEnding(Image frame1, Image frame2, Image frame3, Image frame4, Image frame5, Image frame6, Image frame7, Image frame8, Image frame9, Image frame10, Image frame11, Image frame12, Graphics graphics) {
        // The fill colour is chosen from the stage before this call advances it, so frame10 gets
        // dark red, frame11 grey and frame12 dark grey; earlier frames keep whatever colour
        // graphics already had.
        if(this.stages[9] && !this.stages[10]) {
            graphics.setColor(111, 0, 19);
        }
        else if(this.stages[10] && !this.stages[11]) {
            graphics.setColor(141, 141, 141);
        }
        else if(this.stages[11]) {
            graphics.setColor(51, 51, 51);
        }
        graphics.fillRect(0,0, Shoot.canvasWidth, Shoot.canvasHeight);
        // Each branch also requires the next flag to be false, which holds while stages keeps one
        // true entry; on the third call only stages[2] is true, so frame3 is drawn and stages[3]
        // becomes the marker.
        if(this.stages[0] && !this.stages[1]) {
            graphics.drawImage(frame1, this.textX, this.textY, Graphics.TOP | Graphics.LEFT);
            this.stages[0] = false;
            this.stages[1] = true;
        }
        else if(this.stages[1] && !this.stages[2]) {
            graphics.drawImage(frame2, this.textX, this.textY, Graphics.TOP | Graphics.LEFT);
            this.stages[1] = false;
            this.stages[2] = true;
        }
        else if(this.stages[2] && !this.stages[3]) {
            graphics.drawImage(frame3, this.textX, this.textY, Graphics.TOP | Graphics.LEFT);
            this.stages[2] = false;
            this.stages[3] = true;
        }
        else if(this.stages[3] && !this.stages[4]) {
            graphics.drawImage(frame4, this.textX, this.textY, Graphics.TOP | Graphics.LEFT);
            this.stages[3] = false;
            this.stages[4] = true;
        }
        else if(this.stages[4] && !this.stages[5]) {
            graphics.drawImage(frame5, this.textX, this.textY, Graphics.TOP | Graphics.LEFT);
            this.stages[4] = false;
            this.stages[5] = true;
        }
        else if(this.stages[5] && !this.stages[6]) {
            graphics.drawImage(frame6, this.textX, this.textY, Graphics.TOP | Graphics.LEFT);
            this.stages[5] = false;
            this.stages[6] = true;
        }
        else if(this.stages[6] && !this.stages[7]) {
            graphics.drawImage(frame7, this.textX, this.textY, Graphics.TOP | Graphics.LEFT);
            this.stages[6] = false;
            this.stages[7] = true;
        }
        else if(this.stages[7] && !this.stages[8]) {
            graphics.drawImage(frame8, this.textX, this.textY, Graphics.TOP | Graphics.LEFT);
            this.stages[7] = false;
            this.stages[8] = true;
        }
        else if(this.stages[8] && !this.stages[9]) {
            graphics.drawImage(frame9, this.textX, this.textY, Graphics.TOP | Graphics.LEFT);
            this.stages[8] = false;
            this.stages[9] = true;
        }
        else if(this.stages[9] && !this.stages[10]) {
            graphics.drawImage(frame10, this.textX, this.textY, Graphics.TOP | Graphics.LEFT);
            this.stages[9] = false;
            this.stages[10] = true;
        }
        else if(this.stages[10] && !this.stages[11]) {
            graphics.drawImage(frame11, this.textX, this.textY, Graphics.TOP | Graphics.LEFT);
            this.stages[10] = false;
            this.stages[11] = true;
        }
        else if(this.stages[11]) {
            graphics.drawImage(frame12, this.textX, this.textY, Graphics.TOP | Graphics.LEFT);
        }

        graphics.setColor(255,255,255);
        // Centred on the canvas width and placed 15 pixels above the canvas bottom, both shifted
        // by the view offset.
        graphics.drawString("Press key '0' to continue", Shoot.offsetX + Shoot.canvasWidth / 2, Shoot.offsetY + Shoot.canvasHeight - 15, Graphics.HCENTER | Graphics.TOP);
    }

    public void drawGameOver(Graphics graphics) {
        graphics.setColor(255,255,255);
        // Clears the whole canvas to white, then writes the caption in black with its baseline at
        // the vertical middle.
        graphics.fillRect(0,0, Shoot.canvasWidth, Shoot.canvasHeight);
        graphics.setColor(0,0,0);
        graphics.drawString("GAME OVER", Shoot.offsetX + Shoot.canvasWidth / 2, Shoot.offsetY + Shoot.canvasHeight / 2, Graphics.HCENTER | Graphics.BASELINE);
        graphics.drawString("Press key '0' to continue", Shoot.offsetX + Shoot.canvasWidth / 2, Shoot.offsetY + Shoot.canvasHeight - 15, Graphics.HCENTER | Graphics.TOP);
    }
}
