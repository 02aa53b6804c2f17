/*
 * The player's cannon walks left or right along a fixed ground line and fires a vertical beam. The
 * start and stop methods only set flags; move shifts x by speed per call from those flags, and
 * draw picks the sprite from them. While standing, draw shows the still sprite and, in level 1,
 * the beam line, and a startFiring call turns into one frame of flashing on the next standing
 * draw. Enemies read that flashing frame as a shot. Walking uses a three-frame cycle and clears
 * any pending shot.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Player {
    public Image sprite1;
    public Image sprite2;
    public Image sprite3;
    public Image sprite4;
    public Image sprite5;
    public Image sprite6;
    public Image sprite7;
    /**
     * All three start true, which matches no walking branch; startMovingLeft and startMovingRight
     * reset the marker to the first frame, so every walk begins on frame one.
     */
    public boolean[] phases = new boolean[3];
    public int width;
    public int height;
    public int x;
    public int y;
    public int speed;
    public boolean firing;
    public boolean flashing;
    public boolean movingLeft;
    public boolean movingRight;
    public boolean invulnerable;
    public boolean dead;

    public Player() {
    }

    public Player(Image image1, Image image2, Image image3, Image image4, Image image5, Image image6, Image image7, int tw, int th, int tSpeed) {
        this.sprite1 = image1;
        this.sprite2 = image2;
        this.sprite3 = image3;
        this.sprite4 = image4;
        this.sprite5 = image5;
        this.sprite6 = image6;
        this.sprite7 = image7;
        this.width = tw;
        this.height = th;
        // Centred horizontally in the view, with its bottom on the line offsetY + 144.
        this.x = Shoot.offsetX + Shoot.viewWidth / 2 - this.width / 2;
        this.y = Shoot.offsetY + 144 - this.height;
        this.phases[0] = true;
        this.phases[1] = true;
        this.phases[2] = true;
        this.speed = tSpeed;
        this.firing = false;
        this.flashing = false;
        this.movingLeft = false;
        this.movingRight = false;
        this.invulnerable = false;
        this.dead = false;
    }

    public void startMovingLeft() {
        this.movingLeft = true;
        this.movingRight = false;
        this.phases[0] = true;
        this.phases[1] = false;
        this.phases[2] = false;
    }

    public void startMovingRight() {
        this.movingRight = true;
        this.movingLeft = false;
        this.phases[0] = true;
        this.phases[1] = false;
        this.phases[2] = false;
    }

    public void startFiring() { this.firing = true; }
    public void stopMovingLeft() { this.movingLeft = false; }
    public void stopMovingRight() { this.movingRight = false; }
    public void stopFiring() { this.firing = false; }

    public void draw(Image image1, Image image2, Image image3, Image image4, Image image5, Image image6, Image image7, Graphics graphics) {
        if(this.movingRight == false && this.movingLeft == false) {
            if(Shoot.level == 1) {
                if(this.firing == false && this.flashing == false) {
                    graphics.setColor(255, 255, 0); // yellow
                } else {
                    graphics.setColor(200, 0, 200); // purple
                }
                // A zero-width rectangle is a vertical line at the shot column, and its height
                // expression reduces to this.y; it is yellow while idle and purple while firing or
                // flashing.
                graphics.drawRect(this.x + this.width / 2 - 2, Shoot.offsetY, 0, Shoot.offsetY + Shoot.viewHeight - (Shoot.offsetY + Shoot.viewHeight - this.y));
            }
            graphics.drawImage(image1, this.x, this.y, Graphics.TOP | Graphics.LEFT);
            // Firing becomes flashing for exactly one draw: this call sets flashing and clears
            // firing, and the next standing draw clears flashing unless firing was set again.
            if(this.firing == true) {
                this.flashing = true;
                this.firing = false;
            }
            else if(this.firing == false && this.flashing == true) {
                this.flashing = false;
            }
        }
        else if(this.movingRight == true && this.movingLeft == false) {
            // Walking clears any pending shot, so shots only register while standing.
            this.flashing = false;
            this.firing = false;
            // Right-walk cycle: image2, image3, image4, one per call.
            if (this.phases[0] && this.phases[1] == false) {
                graphics.drawImage(image2, this.x, this.y, Graphics.TOP | Graphics.LEFT);
                this.phases[0] = false;
                this.phases[1] = true;
            } else if (this.phases[1] && this.phases[2] == false) {
                graphics.drawImage(image3, this.x, this.y, Graphics.TOP | Graphics.LEFT);
                this.phases[1] = false;
                this.phases[2] = true;
            } else if (this.phases[2] && this.phases[0] == false) {
                graphics.drawImage(image4, this.x, this.y, Graphics.TOP | Graphics.LEFT);
                this.phases[2] = false;
                this.phases[0] = true;
            }
        }
        else if(this.movingRight == false && this.movingLeft == true) {
            this.flashing = false;
            this.firing = false;
            // Left-walk cycle: image5, image6, image7, one per call.
            if (this.phases[0] && this.phases[1] == false) {
                graphics.drawImage(image5, this.x, this.y, Graphics.TOP | Graphics.LEFT);
                this.phases[0] = false;
                this.phases[1] = true;
            } else if (this.phases[1] && this.phases[2] == false) {
                graphics.drawImage(image6, this.x, this.y, Graphics.TOP | Graphics.LEFT);
                this.phases[1] = false;
                this.phases[2] = true;
            } else if(this.phases[2] && this.phases[0] == false) {
                graphics.drawImage(image7, this.x, this.y, Graphics.TOP | Graphics.LEFT);
                this.phases[2] = false;
                this.phases[0] = true;
            }
        }
    }

    public void move() {
        // horizontal move
        if(this.x <= Shoot.offsetX) {
            this.x += this.speed;
        }
        if(this.x + this.width >= Shoot.offsetX + Shoot.viewWidth) {
            this.x -= this.speed;
        }
        if(this.movingLeft == true) {
            this.x -= this.speed;
        }
        if(this.movingRight == true) {
            this.x += this.speed;
        }
    }
}
