package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Backgrounds {
    public Image topImage;
    public Image bottomImage;

    public Backgrounds() {
    }

    public Backgrounds(Image top, Image bottom) {
        this.topImage = top;
        this.bottomImage = bottom;
    }

    /**
     * Draws the images passed in, not topImage or bottomImage.
     */
    public void draw(Image top, Image bottom, Graphics graphics) {
        // Draw top part of background
        graphics.drawImage(top, Shoot.offsetX, Shoot.offsetY, Graphics.TOP | Graphics.LEFT);
        // Draw bottom part of background
        graphics.drawImage(bottom, Shoot.offsetX, Shoot.offsetY + 115, Graphics.TOP | Graphics.LEFT);
        // Fill the areas above and below the view with white
        graphics.setColor(255,255,255);
        // Covers what lies outside the view: the strip above the view, then the strip below it.
        graphics.fillRect(Shoot.offsetX,0,Shoot.viewWidth,Shoot.offsetY);
        graphics.fillRect(Shoot.offsetX,Shoot.offsetY + Shoot.viewHeight,Shoot.viewWidth, Shoot.canvasHeight - Shoot.viewHeight);
    }
}
