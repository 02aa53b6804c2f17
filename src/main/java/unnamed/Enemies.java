/*
 * One falling enemy, a parachute sprite above a body sprite, animated by a small phase cycle and
 * moved by move, which draw calls after painting. With the parachute open it falls speed pixels
 * per call; a shot just beside the body tears the parachute, and it then falls speed + 3 per call.
 * A shot on the body, reaching the ground in free fall, or landing counts as a hit and starts a
 * three-frame explosion, after which dead stops drawing and movement. Landing costs a life once
 * the explosion ends, while shots and falls to the ground raise the score.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Enemies {
    public Image sprite1;
    public Image sprite2;
    public Image sprite3;
    public Image sprite4;
    public Image sprite5;
    public Image sprite6;
    public Image sprite7;
    public Image sprite8;
    public Image sprite9;
    public Image sprite10;
    public Image sprite11;
    public Image sprite12;
    public Image sprite13;
    public Image sprite14;
    public Image sprite15;
    /**
     * Shared animation marker for the four-frame parachute cycle, the three-frame free-fall cycle
     * and the explosion; it keeps one true entry and returns to index 0 when the parachute tears.
     */
    public boolean[] phases = new boolean[4];
    public boolean parachuteGone;
    public int x;
    public int y;
    public int speed;
    public boolean landed;
    public boolean hit;
    public boolean exploding;
    public boolean parachuteOpen;
    public boolean placed;
    public boolean dead;
    public int width;
    public int height;
    /**
     * hitWidth is the body's horizontal hit span; the parachute reaches width - hitWidth beyond it
     * on each side, and move uses that margin for the tear test.
     */
    public int hitWidth;
    public int hitHeight; // vertical detection

    public Enemies() {
    }

    public Enemies(Image s1, Image s2, Image s3, Image s4, Image s5, Image s6, Image s7, Image s8, Image s9, Image s10, Image s11, Image s12, Image s13, Image s14, Image s15, int width, int height, int detectWidth, int detectHeight) {
        this.sprite1 = s1;
        this.sprite2 = s2;
        this.sprite3 = s3;
        this.sprite4 = s4;
        this.sprite5 = s5;
        this.sprite6 = s6;
        this.sprite7 = s7;
        this.sprite8 = s8;
        this.sprite9 = s9;
        this.sprite10 = s10;
        this.sprite11 = s11;
        this.sprite12 = s12;
        this.sprite13 = s13;
        this.sprite14 = s14;
        this.sprite15 = s15;
        this.phases[0] = true;
        this.phases[1] = false;
        this.phases[2] = false;
        this.phases[3] = false;
        this.parachuteGone = false;
        this.width = width;
        this.height = height;
        this.hitWidth = detectWidth;
        this.hitHeight = detectHeight;
        // The body is inset by width/3, and the parachute is drawn width/3 to its left and height
        // above it, so the parachute's top-left corner sits 2 pixels inside the view's corner.
        this.x = Shoot.offsetX + 2 + this.width / 3;
        this.y = Shoot.offsetY + 2 + this.height;
        this.landed = false;
        this.hit = false;
        this.exploding = false;
        this.parachuteOpen = true;
        this.placed = false;
        this.dead = false;
    }

    public void draw(Image image1, Image image2, Image image3, Image image4, Image image5, Image image6, Image image7, Image image8, Image image9, Image image10, Image image11, Image image12, Image image13, Image image14, Image image15, Graphics graphics) {
        if(!this.dead) {
            if (this.parachuteOpen) {
                // Open-parachute cycle over four calls: canopy frames 1, 2, 1, 3 with body frames
                // 7, 8, 7, 9.
                if (this.phases[0] && !this.phases[1]) {
                    graphics.drawImage(image1, this.x - width/3, this.y - this.height, Graphics.TOP | Graphics.LEFT);
                    graphics.drawImage(image7, this.x, this.y, Graphics.TOP | Graphics.LEFT);
                    this.phases[0] = false;
                    this.phases[1] = true;
                } else if (this.phases[1] && !this.phases[2]) {
                    graphics.drawImage(image2, this.x - width/3, this.y - this.height, Graphics.TOP | Graphics.LEFT);
                    graphics.drawImage(image8, this.x, this.y, Graphics.TOP | Graphics.LEFT);
                    this.phases[1] = false;
                    this.phases[2] = true;
                } else if (this.phases[2] && !this.phases[3]) {
                    graphics.drawImage(image1, this.x - width/3, this.y - this.height, Graphics.TOP | Graphics.LEFT);
                    graphics.drawImage(image7, this.x, this.y, Graphics.TOP | Graphics.LEFT);
                    this.phases[2] = false;
                    this.phases[3] = true;
                } else if (this.phases[3] && !this.phases[0]) {
                    graphics.drawImage(image3, this.x - width/3, this.y - this.height, Graphics.TOP | Graphics.LEFT);
                    graphics.drawImage(image9, this.x, this.y, Graphics.TOP | Graphics.LEFT);
                    this.phases[3] = false;
                    this.phases[0] = true;
                }
            } else {
                // Free-fall cycle over three calls: bodies 13, 14 and 15, with the torn canopy
                // image4 until the third frame, after which parachuteGone hides it.
                if (this.phases[0] && !this.phases[1]) {
                    if(parachuteGone == false) {
                        graphics.drawImage(image4, this.x - width/3, this.y - this.height, Graphics.TOP | Graphics.LEFT);
                    }
                    graphics.drawImage(image13, this.x, this.y, Graphics.TOP | Graphics.LEFT);
                    this.phases[0] = false;
                    this.phases[1] = true;
                } else if (this.phases[1] && !this.phases[2]) {
                    if(parachuteGone == false) {
                        graphics.drawImage(image4, this.x - width/3, this.y - this.height, Graphics.TOP | Graphics.LEFT);
                    }
                    graphics.drawImage(image14, this.x, this.y, Graphics.TOP | Graphics.LEFT);
                    this.phases[1] = false;
                    this.phases[2] = true;
                } else if (this.phases[2] && !this.phases[0]) {
                    if(parachuteGone == false) {
                        graphics.drawImage(image4, this.x - width/3, this.y - this.height, Graphics.TOP | Graphics.LEFT);
                        parachuteGone = true;
                    }
                    graphics.drawImage(image15, this.x, this.y, Graphics.TOP | Graphics.LEFT);
                    this.phases[2] = false;
                    this.phases[0] = true;
                }
            }
        }
        // Explosion animation after a hit; the enemy is dead once it ends
        if(!this.dead && this.hit) {
            if(this.phases[0] && !this.phases[1]) {
                if (this.parachuteOpen) {
                    graphics.drawImage(image4, this.x , this.y, Graphics.TOP | Graphics.LEFT);
                }
                graphics.drawImage(image10, this.x , this.y, Graphics.TOP | Graphics.LEFT);
                this.phases[0] = false;
                this.phases[1] = true;
            }
            else if(this.phases[1] && !this.phases[2]) {
                if (!this.parachuteOpen) {
                    graphics.drawImage(image5, this.x, this.y, Graphics.TOP | Graphics.LEFT);
                }
                graphics.drawImage(image11, this.x , this.y, Graphics.TOP | Graphics.LEFT);
                this.phases[1] = false;
                this.phases[2] = true;
            }
            else if(this.phases[2] && !this.phases[0]) {
                if (!this.parachuteOpen) {
                    graphics.drawImage(image6, this.x, this.y, Graphics.TOP | Graphics.LEFT);
                }
                graphics.drawImage(image12, this.x , this.y, Graphics.TOP | Graphics.LEFT);
                // A landed enemy costs one life here, on the last explosion frame, and landed is
                // cleared so the loss is taken once.
                if(this.landed == true) {
                    Shoot.enemyCounter.lives--;
                    landed = false;
                }
                this.phases[2] = false;
                this.phases[0] = true;
                // From here both drawing blocks are skipped and move no longer changes y.
                this.dead = true;
            }
        }

        // Moving after drawing means the checks in move use the position one step ahead of the one
        // just shown.
        this.move();
    }

    public void move() {
        if(this.dead == false && this.hit == false) {
            if(this.parachuteOpen == true) {
                // With speed 2 the enemy moves 2 pixels per call while the canopy is open and 5
                // once it is torn.
                this.y += this.speed;
            }
            else {
                this.y += this.speed + 3;
            }
        }
        // Lose life
        if((y + this.hitWidth >= 115)) {
            // With the canopy open, any enemy past the line lands; in free fall it lands only when
            // it overlaps the player horizontally and its bottom reaches player.y.
            if(parachuteOpen == true || ((this.x + this.hitWidth >= Shoot.player.x && this.x <= Shoot.player.x + Shoot.player.width) && (y + hitHeight >= Shoot.player.y && !parachuteOpen))) {
                if(Shoot.enemyCounter.lives >= 0) {
                    hit = true;
                    landed = true;
                }
            }
        }
        // Hit by the player's shot
        if(dead == false && hit == false && (Shoot.player.x + Shoot.player.width / 2 - 2 >= x && Shoot.player.x + Shoot.player.width / 2 - 2 <= x + this.hitWidth)) {
            if(Shoot.player.flashing == true) {
                // Only a flashing frame counts as a shot; a hit in free fall also raises hits.
                this.hit = true;
                Shoot.enemyCounter.score++;
                if (this.parachuteOpen == false) {
                    Shoot.enemyCounter.hits++;
                }
            }
        }
        // A shot beside the body tears the parachute
        if(dead == false && parachuteOpen == true && (((Shoot.player.x + Shoot.player.width / 2 - 2 >= x - (this.width - this.hitWidth)) && (Shoot.player.x + Shoot.player.width / 2 - 2 < x)) || ((Shoot.player.x + Shoot.player.width / 2 - 2 > x + this.hitWidth) && (Shoot.player.x + Shoot.player.width / 2 - 2 <= x + this.hitWidth + (this.width - this.hitWidth))))) {
            if(Shoot.player.flashing == true) {
                // Resetting phases to index 0 starts the free-fall cycle on its first frame.
                this.phases[0] = true;
                this.phases[1] = false;
                this.phases[2] = false;
                this.phases[3] = false;
                this.parachuteOpen = false;
            }
        }
        // Reaching the bottom in free fall
        if(this.dead == false && this.hit == false && (y + hitHeight >= Shoot.offsetY + 144 && !parachuteOpen)) {
            // offsetY + 144 is the line the player's feet stand on, so a torn enemy reaching it
            // scores without a shot.
            this.hit = true;
            Shoot.enemyCounter.score++;
        }
    }
}
