package unnamed;

import app.game.GameManager;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * Runs the whole game as a state machine inside paint. stage steps through loading, screen picks
 * intro, menu, play or end, and subState steps a level transition. Every frame is drawn into
 * backBuffer first.
 */
public class Shoot extends GameCanvas {
    //Skip the frame delay once after the game was paused by the system
    public boolean skipFrame;
    /*Declare the variables;
    bufferGraphics - handle for the Graphics object of the memory buffer,
    backBuffer - the image the buffer is stored in*/
    public Graphics bufferGraphics;
    public Image backBuffer;
    //Presentation sequence
    public Presentation presentation;
    //Ending objects
    public Ending ending;
    //Counting class for enemy misses
    public static Counter enemyCounter;
    //Backgrounds object
    public Backgrounds backgrounds;
    //Player object
    public static Player player;
    //Load the menu graphics
    public LoadGraphics menuGraphics;

    //Enemies
    //Define the maximum number of enemies
    public int enemyCount = 5;
    //Define the enemies array from the enemies class
    public Enemies[] enemies = new Enemies[enemyCount];
    //enemy Index
    public int enemyIndex = 0;
    //enemy index positions
    public int[] enemyPositions = new int[enemyCount];
    public static Random random = new Random();
    //enemy speeds
    public int speedLevels = 5;
    /**
     * drawEnemies indexes this by enemy index, so its length must not drop below enemyCount.
     */
    public int[] enemySpeeds = new int[speedLevels];
    public static Random speedRandom = new Random();

    public static int stage; //1 - loading, 2 - creating objects, 3 - running
    public static int subState, screen;
    public static int level;

    /**
     * restartRequested is set by the pause menu's exit and by the end screens. updateGame consumes
     * it at the end of the same paint.
     */
    public static boolean restartRequested, presentationEnded, transitioning, endingStarted;
    //level is set to 1 to be used in different screens of the game
    //Keyboard
    public boolean keyConfirmed;
    //Menu
    public int submenu, menuIndex;
    public boolean selectPressed;
    //Paused
    public boolean paused;
    public int pauseIndex;           //0 resume, 1 exit
    public int pauseArrowX, pauseArrowXRight, pauseArrowY;

    //Buffer width and height
    public static int canvasWidth, canvasHeight, viewWidth, viewHeight;
    /*x & y axis for scrolling*/
    public static int offsetX = 0, offsetY = 0;
    /*Images - Title and menu*/
    public Image titleImage, startScreenImage;
    /*Images - Ending Sequence*/
    public Image[] endImages = new Image[12];
    /*Images - Backgrounds*/
    public Image trenchImage, backgroundImage;
    /*Images - Player*/
    public Image playerPupImage;
    public Image[] playerRightFrames = new Image[3];
    public Image[] playerLeftFrames = new Image[3];
    /*Images - Parachute*/
    public Image parachuteStable, parachuteRight, parachuteLeft;
    public Image[] parachuteDestroyed = new Image[3];
    /*Images - Enemy*/
    public Image enemyStable, enemyRight, enemyLeft;
    /*Images - Death sequence*/
    public Image[] enemyDeath = new Image[3];
    /*Images - Fall death sequence*/
    public Image[] enemyFall = new Image[3];
    //Font setting
    public Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    private Display display = null;

    public Shoot(Display display)
    {
        // With false, key events are not suppressed, so keyPressed and keyReleased are called.
        super(false);
        this.display = display;

        //Set full screen mode
        this.setFullScreenMode(true);

        //Set the canvasWidth and canvasHeight variables with the dimensions of the screen
        canvasWidth = this.getWidth();
        // Read after setFullScreenMode, so both sizes, and the back buffer built from them, cover
        // the whole screen.
        canvasHeight = this.getHeight();

        viewWidth = canvasWidth;
        viewHeight = canvasHeight;

        // Frames are drawn here and copied to the screen with one drawImage at the end of paint.
        backBuffer = Image.createImage(canvasWidth, canvasHeight);
        bufferGraphics = backBuffer.getGraphics();

        // A new game starts at the loading screen, then the intro, at level 1. transitioning is
        // true so play begins with the level transition.
        stage = 1;
        screen = 1;
        level = 1;
        endingStarted = false;
        restartRequested = false;
        presentationEnded = false;
        transitioning = true;
        paused = false;
        skipFrame = false;
        pauseIndex = 0;
    }

    /*It is in the paint method we will do all the graphics from your game, this includes loading images.
    We use a flag to keep track of the stage of initialisation.*/
    public void paint(Graphics g)
    {
        if (stage == 1) {
            /*This is the 'loading' screen. We just draw text rather than
            an image to avoid the extra overhead.*/
            bufferGraphics.setColor(255, 255, 255);
            bufferGraphics.fillRect(0, 0, canvasWidth, canvasHeight);
            bufferGraphics.setColor(0, 0, 0);
            bufferGraphics.drawString("loading graphics...", viewWidth / 2, viewHeight / 2, (Graphics.HCENTER | Graphics.BASELINE));
            // The loading text is copied to the screen at the end of this paint, so it stays
            // visible while the next paint does the slow loading of stage 2.
            stage = 2;

        } else if (stage == 2) {
            // The backgrounds and player made here are replaced in subState 2 of every level
            // transition.
            presentation = new Presentation();
            enemyCounter = new Counter();
            backgrounds = new Backgrounds();
            player = new Player();
            ending = new Ending();

            try {
                //Load the menu graphics
                menuGraphics = new LoadGraphics("menus", 126, 20);
                //Load logo
                titleImage = Image.createImage("/p1.png");
                //Load start screen
                startScreenImage = Image.createImage("/startscreen.png");
                //Level backgrounds
                trenchImage = Image.createImage("/Trench.png");
                //load the ending sequence
                endImages[0] = Image.createImage("/end1.png");
                endImages[1] = Image.createImage("/end2.png");
                endImages[2] = Image.createImage("/end3.png");
                endImages[3] = Image.createImage("/end4.png");
                endImages[4] = Image.createImage("/end5.png");
                endImages[5] = Image.createImage("/end6.png");
                endImages[6] = Image.createImage("/end7.png");
                endImages[7] = Image.createImage("/end8.png");
                endImages[8] = Image.createImage("/end9.png");
                endImages[9] = Image.createImage("/end10.png");
                endImages[10] = Image.createImage("/end11.png");
                endImages[11] = Image.createImage("/end12.png");
            } catch (IOException ex) {
                /*If the picture can't be found - eg. wrong path/name or it is corrupt we
                could - depending on the importance of this image - some workaround.*/
                System.out.println(ex.toString());
            }

            //Reset the menu state
            keyConfirmed = false;
            // Menu state is reset on every load, so a restart opens the main menu at its first
            // entry.
            submenu = 0;
            menuIndex = 0;
            selectPressed = false;
            //Next stage in the initialisation sequence.
            stage = 3;

        } else if (stage == 3) {
            //Final stage completed - you can now do the main part of your game!
            //Each time you draw on your canvas you have to reset the background colour to white
            bufferGraphics.setColor(255, 255, 255);
            bufferGraphics.fillRect(0, 0, canvasWidth, canvasHeight);
            /*We can use different screens for different parts of the game -
            menu, main, setup, in-game menu, etc.*/
            if (screen == 1) {
                //If we intro is visible then draw it else move on to the menu
                if (presentation.visible) {
                    //Go through the presentation sequence
                    presentation.draw(titleImage, bufferGraphics);
                } else {
                    //Load the menu screen
                    screen = 2;
                    // Stays true only until updateGame clears it at the end of this same paint.
                    presentationEnded = true;
                }
                //Title menu
            } else if (screen == 2) {
                //Each time you draw on your canvas you have to reset the background colour to white
                bufferGraphics.setColor(255, 255, 255);
                bufferGraphics.fillRect(0, 0, canvasWidth, canvasHeight);
                drawMenu(bufferGraphics);

                //Game - initiate all
            } else if (screen == 3) {
                // A transition runs in three steps, one per paint for the first two. Step 1 shows
                // the level name, step 2 loads images and builds the level objects, and step 3
                // waits for key 0.
                if (transitioning) {
                    if (subState == 1) {
                        //Set the background to white
                        bufferGraphics.setColor(255, 255, 255);
                        bufferGraphics.fillRect(0, 0, canvasWidth, canvasHeight);
                        //Set the font to black
                        bufferGraphics.setColor(0, 0, 0);
                        //Set what will be written in the transition phase
                        if (level == 1) {
                            bufferGraphics.drawString(" - French village", offsetX, offsetY, Graphics.TOP | Graphics.LEFT);
                        } else if (level == 2) {
                            bufferGraphics.drawString(" - Metal bridge", offsetX, offsetY, Graphics.TOP | Graphics.LEFT);
                        } else if (level == 3) {
                            bufferGraphics.drawString(" - Airport", offsetX, offsetY, Graphics.TOP | Graphics.LEFT);
                        } else if (level == 4) {
                            bufferGraphics.drawString(" - Snowy village", offsetX, offsetY, Graphics.TOP | Graphics.LEFT);
                        } else if (level == 5) {
                            bufferGraphics.drawString(" - Battlefield", offsetX, offsetY, Graphics.TOP | Graphics.LEFT);
                        } else if (level == 6) {
                            bufferGraphics.drawString(" - Japanese island", offsetX, offsetY, Graphics.TOP | Graphics.LEFT);
                        }
                        //Set another string to write in the transition phase
                        bufferGraphics.drawString("loading... please wait", offsetX + viewWidth / 2, offsetY + canvasHeight - 15, Graphics.HCENTER | Graphics.TOP);
                        //Erase the image from memory so that it can load it anew
                        startScreenImage = null;
                        // A restart goes back through stage 2, which is where startScreenImage is
                        // loaded again for the main menu.
                        System.gc();
                        // The text drawn here reaches the screen at the end of this paint, before
                        // subState 2 spends time loading.
                        subState = 2;
                    } else if (subState == 2) {
                        //Set the background to white
                        bufferGraphics.setColor(255, 255, 255);
                        bufferGraphics.fillRect(0, 0, canvasWidth, canvasHeight);
                        //Set the font to black
                        bufferGraphics.setColor(0, 0, 0);
                        //Set what will be written in the transition phase
                        if (level == 1) {
                            bufferGraphics.drawString(" - French village", offsetX, offsetY, Graphics.TOP | Graphics.LEFT);
                        } else if (level == 2) {
                            bufferGraphics.drawString(" - Metal bridge", offsetX, offsetY, Graphics.TOP | Graphics.LEFT);
                        } else if (level == 3) {
                            bufferGraphics.drawString(" - Airport", offsetX, offsetY, Graphics.TOP | Graphics.LEFT);
                        } else if (level == 4) {
                            bufferGraphics.drawString(" - Snowy village", offsetX, offsetY, Graphics.TOP | Graphics.LEFT);
                        } else if (level == 5) {
                            bufferGraphics.drawString(" - Battlefield", offsetX, offsetY, Graphics.TOP | Graphics.LEFT);
                        } else if (level == 6) {
                            bufferGraphics.drawString(" - Japanese island", offsetX, offsetY, Graphics.TOP | Graphics.LEFT);
                        }
                        //Set another string to write in the transition phase
                        bufferGraphics.drawString("loading... please wait", offsetX + viewWidth / 2, offsetY + canvasHeight - 15, Graphics.HCENTER | Graphics.TOP);

                        try {
                            //Load background for current level
                            if (level == 1) {
                                // Only the background depends on the level. The player and enemy
                                // sprites are loaded again for every level.
                                backgroundImage = Image.createImage("/back_frenchvillage.png");
                            } else if (level == 2) {
                                backgroundImage = Image.createImage("/back_Bridge.png");
                            } else if (level == 3) {
                                backgroundImage = Image.createImage("/back_airport.png");
                            } else if (level == 4) {
                                backgroundImage = Image.createImage("/back_SnowTown.png");
                            } else if (level == 5) {
                                backgroundImage = Image.createImage("/back_battlefield.png");
                            } else if (level == 6) {
                                backgroundImage = Image.createImage("/back_Japan.png");
                            }
                            //Load sequence - PUP
                            playerPupImage = Image.createImage("/Player_pup.png");
                            //Load sequence - Standing up
                            playerRightFrames[0] = Image.createImage("/Player_rRight1.png");
                            playerRightFrames[1] = Image.createImage("/Player_rRight2.png");
                            playerRightFrames[2] = Image.createImage("/Player_rRight3.png");
                            playerLeftFrames[0] = Image.createImage("/Player_rLeft1.png");
                            playerLeftFrames[1] = Image.createImage("/Player_rLeft2.png");
                            playerLeftFrames[2] = Image.createImage("/Player_rLeft3.png");
                            //Parachute sprites
                            parachuteStable = Image.createImage("/Parachute_stable.png");
                            parachuteRight = Image.createImage("/Parachute_right.png");
                            parachuteLeft = Image.createImage("/Parachute_left.png");
                            parachuteDestroyed[0] = Image.createImage("/Parachute_Dest1.png");
                            parachuteDestroyed[1] = Image.createImage("/Parachute_Dest2.png");
                            parachuteDestroyed[2] = Image.createImage("/Parachute_Dest3.png");
                            //Enemy sprites
                            enemyStable = Image.createImage("/Ene_stable.png");
                            enemyRight = Image.createImage("/Ene_right.png");
                            enemyLeft = Image.createImage("/Ene_left.png");
                            enemyDeath[0] = Image.createImage("/Ene_Death1.png");
                            enemyDeath[1] = Image.createImage("/Ene_Death2.png");
                            enemyDeath[2] = Image.createImage("/Ene_Death3.png");
                            enemyFall[0] = Image.createImage("/Ene_fall1.png");
                            enemyFall[1] = Image.createImage("/Ene_fall2.png");
                            enemyFall[2] = Image.createImage("/Ene_fall3.png");

                            subState = 3;
                        } catch (IOException ex) {
                        }

                        //Create new background with image information
                        backgrounds = new Backgrounds(backgroundImage, trenchImage);
                        //Create new player object with player PUP and sprite information
                        player = new Player(playerPupImage, playerRightFrames[0], playerRightFrames[1], playerRightFrames[2], playerLeftFrames[0], playerLeftFrames[1], playerLeftFrames[2], 8, 12, 6);
                        //Assign the enemies positions
                        enemies[0] = new Enemies(parachuteStable, parachuteRight, parachuteLeft, parachuteDestroyed[0], parachuteDestroyed[1], parachuteDestroyed[2], enemyStable, enemyRight, enemyLeft, enemyDeath[0], enemyDeath[1], enemyDeath[2], enemyFall[0], enemyFall[1], enemyFall[2], 17, 11, 8, 11);
                        // Every enemy gets the same images and the same four numbers. enemyCount
                        // is 5 and indices 0 to 4 are filled one by one here, so enemyCount and
                        // this list must change together.
                        enemies[1] = new Enemies(parachuteStable, parachuteRight, parachuteLeft, parachuteDestroyed[0], parachuteDestroyed[1], parachuteDestroyed[2], enemyStable, enemyRight, enemyLeft, enemyDeath[0], enemyDeath[1], enemyDeath[2], enemyFall[0], enemyFall[1], enemyFall[2], 17, 11, 8, 11);
                        enemies[2] = new Enemies(parachuteStable, parachuteRight, parachuteLeft, parachuteDestroyed[0], parachuteDestroyed[1], parachuteDestroyed[2], enemyStable, enemyRight, enemyLeft, enemyDeath[0], enemyDeath[1], enemyDeath[2], enemyFall[0], enemyFall[1], enemyFall[2], 17, 11, 8, 11);
                        enemies[3] = new Enemies(parachuteStable, parachuteRight, parachuteLeft, parachuteDestroyed[0], parachuteDestroyed[1], parachuteDestroyed[2], enemyStable, enemyRight, enemyLeft, enemyDeath[0], enemyDeath[1], enemyDeath[2], enemyFall[0], enemyFall[1], enemyFall[2], 17, 11, 8, 11);
                        enemies[4] = new Enemies(parachuteStable, parachuteRight, parachuteLeft, parachuteDestroyed[0], parachuteDestroyed[1], parachuteDestroyed[2], enemyStable, enemyRight, enemyLeft, enemyDeath[0], enemyDeath[1], enemyDeath[2], enemyFall[0], enemyFall[1], enemyFall[2], 17, 11, 8, 11);
                        //Set placed as false after each new level has been initiated
                        enemies[0].placed = false;
                        // Unplaced enemies get a fresh lane and speed from drawEnemies on the
                        // first playing frame.
                        enemies[1].placed = false;
                        enemies[2].placed = false;
                        enemies[3].placed = false;
                        enemies[4].placed = false;
                        subState = 3;
                    } else if (subState == 3) {
                        //Set the background to white
                        bufferGraphics.setColor(255, 255, 255);
                        bufferGraphics.fillRect(0, 0, canvasWidth, canvasHeight);
                        //Set the font to black
                        bufferGraphics.setColor(0, 0, 0);
                        //Set what will be written in the transition phase
                        if (level == 1) {
                            bufferGraphics.drawString(" - French village", offsetX, offsetY, Graphics.TOP | Graphics.LEFT);
                        } else if (level == 2) {
                            bufferGraphics.drawString(" - Metal bridge", offsetX, offsetY, Graphics.TOP | Graphics.LEFT);
                        } else if (level == 3) {
                            bufferGraphics.drawString(" - Airport", offsetX, offsetY, Graphics.TOP | Graphics.LEFT);
                        } else if (level == 4) {
                            bufferGraphics.drawString(" - Snowy village", offsetX, offsetY, Graphics.TOP | Graphics.LEFT);
                        } else if (level == 5) {
                            bufferGraphics.drawString(" - Battlefield", offsetX, offsetY, Graphics.TOP | Graphics.LEFT);
                        } else if (level == 6) {
                            bufferGraphics.drawString(" - Japanese island", offsetX, offsetY, Graphics.TOP | Graphics.LEFT);
                        }
                        //Set the font to black
                        bufferGraphics.setColor(0, 0, 0);
                        //Set another string to write in the transition phase
                        bufferGraphics.drawString("Press key '0' to continue", offsetX + canvasWidth / 2, offsetY + canvasHeight - 15, Graphics.HCENTER | Graphics.TOP);
                        //If key 0 has been pressed we go through
                        if (keyConfirmed) {
                            // keyPressed sets keyConfirmed for key 0 only while the transition is
                            // at this step.
                            keyConfirmed = false;
                            // Clearing paused here means a system pause that arrived during the
                            // transition does not open the pause menu when play starts.
                            paused = false;
                            transitioning = false;
                        }
                    }
                } else if (!transitioning) {
                    if (!paused) {
                        //Each time you draw on your canvas you have to reset the background colour
                        bufferGraphics.setColor(100, 100, 100);
                        bufferGraphics.fillRect(0, 0, canvasWidth, canvasHeight);
                        // Reset on every playing frame, so the next level transition always starts
                        // at its first step.
                        subState = 1;
                        backgrounds.draw(backgrounds.topImage, backgrounds.bottomImage, bufferGraphics);
                        //Set font color to white
                        bufferGraphics.setColor(255, 255, 255);
                        //Write on canvas
                        bufferGraphics.drawString("Enemies left: " + (enemyCounter.enemiesPerLevel[enemyCounter.levelIndex] - enemyCounter.score), offsetX + 10, offsetY + 144 + 15, Graphics.TOP | Graphics.LEFT);
                        bufferGraphics.drawString("Extra lives: " + enemyCounter.lives, offsetX + 10, offsetY + 144 + 45, Graphics.TOP | Graphics.LEFT);
                        drawEnemies(bufferGraphics);
                        //Draw player
                        player.draw(player.sprite1, player.sprite2, player.sprite3, player.sprite4, player.sprite5, player.sprite6, player.sprite7, bufferGraphics);
                    } else if (paused) {
                        //Set the background to white
                        bufferGraphics.setColor(255, 255, 255);
                        bufferGraphics.fillRect(0, 0, canvasWidth, canvasHeight);
                        //Set the font to black
                        bufferGraphics.setColor(0, 0, 0);
                        //Pause
                        bufferGraphics.drawString("PAUSE", offsetX + viewWidth / 2, offsetY + 10, Graphics.HCENTER | Graphics.TOP);
                        //Options
                        bufferGraphics.drawString("resume", offsetX + viewWidth / 2, offsetY + 90, Graphics.HCENTER | Graphics.TOP);
                        bufferGraphics.drawString("exit", offsetX + viewWidth / 2, offsetY + 105, Graphics.HCENTER | Graphics.TOP);

                        // There are only two entries, so any other pauseIndex keeps the previous
                        // arrow position.
                        switch (pauseIndex) {
                            case 0:
                                // Each dot is 5 pixels wide and sits 5 pixels clear of the centred
                                // label on either side. With viewWidth 176 and a label 16 pixels
                                // wide, the dots start at x 70 and 101.
                                pauseArrowX = viewWidth / 2 - 10 - font.stringWidth("resume") / 2;
                                pauseArrowXRight = viewWidth / 2 + 5 + font.stringWidth("resume") / 2;
                                // Places the dots 5 pixels below the top of the label, which is
                                // drawn at offsetY + 90.
                                pauseArrowY = offsetY + 95;
                                break;
                            case 1:
                                pauseArrowX = viewWidth / 2 - 10 - font.stringWidth("exit") / 2;
                                pauseArrowXRight = viewWidth / 2 + 5 + font.stringWidth("exit") / 2;
                                pauseArrowY = offsetY + 110;
                                break;
                            default:
                                break;
                        }
                        //Menu arrow - left side
                        bufferGraphics.fillArc(pauseArrowX, pauseArrowY, 5, 5, 0, 360);
                        //Menu arrow - right side
                        bufferGraphics.fillArc(pauseArrowXRight, pauseArrowY, 5, 5, 0, 360);

                        //Game Options
                        if (keyConfirmed) {
                            if (pauseIndex == 0) {
                                keyConfirmed = false;
                                paused = false;
                            } else if (pauseIndex == 1) {
                                // Exit goes back through stage 1, so every image and object is
                                // loaded again. restartRequested lets updateGame rebuild the
                                // counter and ending in this same paint.
                                keyConfirmed = false;
                                paused = false;
                                pauseIndex = 0;
                                stage = 1;
                                screen = 1;
                                transitioning = true;
                                subState = 1;
                                level = 1;
                                //Go back to the menu if needed
                                submenu = 0;
                                menuIndex = 0;
                                selectPressed = false;

                                restartRequested = true;
                            }
                        }
                    }
                }
                //Ending - initiate all
            } else if (screen == 4) {
                // endingStarted is true only after level 6 has been cleared. False means the
                // player died and game over is drawn.
                if (!endingStarted) {
                    ending.drawGameOver(bufferGraphics);
                } else if (endingStarted) {
                    //Each time you draw on your canvas you have to reset the background colour
                    bufferGraphics.setColor(0, 0, 0);
                    bufferGraphics.fillRect(0, 0, canvasWidth, canvasHeight);
                    ending.drawEnding(endImages[0], endImages[1], endImages[2], endImages[3], endImages[4], endImages[5], endImages[6], endImages[7], endImages[8], endImages[9], endImages[10], endImages[11], bufferGraphics);
                }

                // Key 0 on either end screen restarts the game the same way the pause menu's exit
                // does.
                if (keyConfirmed) {
                    keyConfirmed = false;
                    paused = false;
                    pauseIndex = 0;
                    stage = 1;
                    screen = 1;
                    transitioning = true;
                    subState = 1;
                    level = 1;
                    //Go back to the menu if needed
                    submenu = 0;
                    menuIndex = 0;
                    selectPressed = false;

                    restartRequested = true;
                }
            }
        }

        // updateGame runs once per paint and sleeps 60 ms, and the repaint below queues the next
        // paint. Together they limit the game to about 16 frames a second, less the drawing time.
        updateGame();
        /*to actually display your buffer on the screen using
        the global flush() method or the global drawImage() method.*/
        g.drawImage(backBuffer, 0, 0, g.TOP | g.LEFT);
        //Request the next frame
        repaint();
    }


    /**
     * Places unplaced enemies and draws the placed ones that are not dead. A newly placed enemy is
     * first drawn on the following frame.
     */
    public void drawEnemies(Graphics g)
    {
        enemyIndex = 0;
        while (enemyIndex < enemyCount) {
            if (!enemies[enemyIndex].placed) {
                /*generates a random position index and stores it in the enemyPositions array*/
                enemyPositions[enemyIndex] = Math.abs(random.nextInt() / (Integer.MAX_VALUE / enemyCount - 1));
                // The same division with speedLevels picks a speed bucket. It is stored per enemy,
                // so enemySpeeds is indexed by enemy, not by speed level.
                enemySpeeds[enemyIndex] = Math.abs(random.nextInt() / (Integer.MAX_VALUE / speedLevels - 1));
                //dead false
                enemies[enemyIndex].dead = false;
                //placed true
                enemies[enemyIndex].placed = true;
            } else if (enemies[enemyIndex].placed) {
                //X-axis positions
                //Far left
                if (enemyPositions[enemyIndex] == 0) {
                    // Lane and speed are applied again from the stored indices on every frame. The
                    // indices themselves change only when the enemy is placed again.
                    enemies[enemyIndex].x = 0;
                }
                //Medium left
                else if (enemyPositions[enemyIndex] == 1) {
                    enemies[enemyIndex].x = (viewWidth / 2) - (viewWidth / 4) - (enemies[enemyIndex].width / 2);
                }
                //Medium
                else if (enemyPositions[enemyIndex] == 2) {
                    enemies[enemyIndex].x = (viewWidth / 2) - (enemies[enemyIndex].width / 2);
                }
                //Medium right
                else if (enemyPositions[enemyIndex] == 3) {
                    enemies[enemyIndex].x = (viewWidth / 2) + (viewWidth / 4) - (enemies[enemyIndex].width / 2);
                }
                //Far right
                else if (enemyPositions[enemyIndex] == 4) {
                    enemies[enemyIndex].x = viewWidth - enemies[enemyIndex].width;
                }
                //Speed
                if (enemySpeeds[enemyIndex] == 0) {
                    // A higher bucket turns fast at an earlier level. Bucket 4 moves at 2 from
                    // level 2, bucket 1 only from level 5, and bucket 0 never does. On level 1
                    // every enemy moves at 1.
                    enemies[enemyIndex].speed = 1;
                } else if (enemySpeeds[enemyIndex] == 1) {
                    //Slower to faster
                    if (level >= 5) {
                        enemies[enemyIndex].speed = 2;
                    } else {
                        enemies[enemyIndex].speed = 1;
                    }
                } else if (enemySpeeds[enemyIndex] == 2) {
                    //Slower to faster
                    if (level >= 4) {
                        enemies[enemyIndex].speed = 2;
                    } else {
                        enemies[enemyIndex].speed = 1;
                    }
                } else if (enemySpeeds[enemyIndex] == 3) {
                    //Slower to faster
                    if (level >= 3) {
                        enemies[enemyIndex].speed = 2;
                    } else {
                        enemies[enemyIndex].speed = 1;
                    }
                } else if (enemySpeeds[enemyIndex] == 4) {
                    //Slower to faster
                    if (level >= 2) {
                        enemies[enemyIndex].speed = 2;
                    } else {
                        enemies[enemyIndex].speed = 1;
                    }
                }

                /*If it's not dead*/
                if (!enemies[enemyIndex].dead) {
                    /*Draw enemy*/
                    enemies[enemyIndex].draw(enemies[enemyIndex].sprite1, enemies[enemyIndex].sprite2, enemies[enemyIndex].sprite3, enemies[enemyIndex].sprite4, enemies[enemyIndex].sprite5, enemies[enemyIndex].sprite6, enemies[enemyIndex].sprite7, enemies[enemyIndex].sprite8, enemies[enemyIndex].sprite9, enemies[enemyIndex].sprite10, enemies[enemyIndex].sprite11, enemies[enemyIndex].sprite12, enemies[enemyIndex].sprite13, enemies[enemyIndex].sprite14, enemies[enemyIndex].sprite15, bufferGraphics);
                }
            }
            enemyIndex++;
        }
    }


    public void drawMenu(Graphics g)
    {

        // submenu 0 is the main menu, 1 starts a game, 2 shows the manual and 3 the credits.
        if (submenu == 0) {
            g.drawImage(startScreenImage, 0, 0, g.TOP | g.LEFT);
            //Menu
            menuGraphics.drawFrame((canvasWidth / 2) - 63, (canvasHeight) - 30, 0/*MenuFrame*/,
                    menuIndex/*currentSelection*/, g);

            //options
            if (selectPressed) {
                // selectPressed is cleared below whatever menuIndex holds, so one press acts once.
                switch (menuIndex) {
                    //start new game
                    case 0: {
                        submenu = 1;
                        break;
                    }
                    //manual
                    case 1: {
                        submenu = 2;
                        break;
                    }
                    //credits
                    case 2: {
                        submenu = 3;
                        break;
                    }
                }
                selectPressed = false;
            }
            //NEW GAME
        } else if (submenu == 1) {
            // Starting a game resets the menu too, so a later return shows the main menu at its
            // first entry.
            screen = 3;
            transitioning = true;
            subState = 1;
            level = 1;
            //Go back to the menu if needed
            submenu = 0;
            menuIndex = 0;
            selectPressed = false;
        } else if (submenu == 2) {
            //Each time you draw on your canvas you have to reset the background colour
            g.setColor(255, 255, 255);
            g.fillRect(0, 0, canvasWidth, canvasHeight);

            //Set the font to black
            g.setColor(0, 0, 0);
            //Draw manual
            g.drawString("MANUAL", canvasWidth / 2, 2, (Graphics.HCENTER | Graphics.TOP));
            g.drawString("UP - Fire your rifle", 2, 30, (Graphics.TOP | Graphics.LEFT));
            g.drawString("LEFT - Move left", 2, 45, (Graphics.TOP | Graphics.LEFT));
            g.drawString("RIGHT - Move right", 2, 60, (Graphics.TOP | Graphics.LEFT));
            g.drawString("3 - Access the in-game menu", 2, 75, (Graphics.TOP | Graphics.LEFT));
            g.drawString("Shoot the paratroppers before", 2, 105, (Graphics.TOP | Graphics.LEFT));
            g.drawString("they can land. Make sure none", 2, 120, (Graphics.TOP | Graphics.LEFT));
            g.drawString("fall on your head.", 2, 135, (Graphics.TOP | Graphics.LEFT));
            g.drawString("Shoot'em Down! v2_1_1_2_7-9-06", 2, 165, (Graphics.TOP | Graphics.LEFT));
            g.drawString("support@studio.example", 2, 180, (Graphics.TOP | Graphics.LEFT));
            g.drawString("Press any key to continue", offsetX + viewWidth / 2, offsetY + canvasHeight - 15, Graphics.HCENTER | Graphics.TOP);
            //Go back to main menu
            if (keyConfirmed) {
                // While the manual or credits are open, any key sets keyConfirmed, see keyPressed.
                keyConfirmed = false;
                submenu = 0;
            }
        } else if (submenu == 3) {
            //Each time you draw on your canvas you have to reset the background colour
            g.setColor(255, 255, 255);
            g.fillRect(0, 0, canvasWidth, canvasHeight);
            //Set the font to black
            g.setColor(0, 0, 0);
            //Draw credits
            g.drawString("CREDITS", canvasWidth / 2, 2, (Graphics.HCENTER | Graphics.TOP));
            g.drawString("-game design and programming-", canvasWidth / 2, 30, (Graphics.HCENTER | Graphics.TOP));
            g.drawString("Alex Rowan", canvasWidth / 2, 45, (Graphics.HCENTER | Graphics.TOP));
            g.drawString("-graphics-", canvasWidth / 2, 90, (Graphics.HCENTER | Graphics.TOP));
            g.drawString("Sam Porter", canvasWidth / 2, 105, (Graphics.HCENTER | Graphics.TOP));
            //Copyright symbol
            g.drawString("(c) 2003-06 Example Studio.", canvasWidth, 150, (Graphics.TOP | Graphics.RIGHT));
            //Rights reserved
            g.drawString("All rights reserved.", canvasWidth, 165, (Graphics.TOP | Graphics.RIGHT));
            g.drawString("Press any key to continue", offsetX + viewWidth / 2, offsetY + canvasHeight - 15, Graphics.HCENTER | Graphics.TOP);
            //Go back to main menu
            if (keyConfirmed) {
                keyConfirmed = false;
                submenu = 0;
            }
        }
    }


    //Need to overide the Canvas keyPressed(int keyCode) method here
    public void keyPressed(int keyCode)
    {
        // Every key is dropped while skipFrame is set, from a system pause until the next
        // updateGame.
        if (skipFrame==false){
        if (screen == 2) {
            if (submenu == 0) {
                //Fire being pressed
                if (getGameAction(keyCode) == Canvas.FIRE) {
                    selectPressed = true;
                    //Left arrow being pressed
                } else if (getGameAction(keyCode) == Canvas.LEFT) {
                    // menuIndex wraps around within 0 to 2 in both directions.
                    if (this.menuIndex > 0) {
                        this.menuIndex--;
                    } else {
                        this.menuIndex = 2;
                    }
                    //Right arrow being pressed
                } else if (getGameAction(keyCode) == Canvas.RIGHT) {
                    if (this.menuIndex < 2) {
                        this.menuIndex++;
                    } else {
                        this.menuIndex = 0;
                    }
                }
            } else {
                // Any key confirms on the manual and credits pages.
                keyConfirmed = true;
            }
        } else if (screen == 3) {
            if (!transitioning) {
                if (!paused) {
                    //Pause screen
                    if (keyCode == Canvas.KEY_NUM3) {
                        // Key 3 is tested on the raw key code, and the game action switch below
                        // still runs for the same press.
                        paused = true;
                    }
                    //Game Actions
                    switch (getGameAction(keyCode)) {
                        case Canvas.UP:
                            player.startFiring();
                            break;
                        case Canvas.LEFT:
                            player.startMovingLeft();
                            break;
                        case Canvas.RIGHT:
                            player.startMovingRight();
                            break;
                    }
                } else {
                    //Options - Up arrow being pressed
                    if (getGameAction(keyCode) == Canvas.UP) {
                        // There are only two entries, so up and down both toggle between resume
                        // and exit.
                        if (pauseIndex == 0) {
                            pauseIndex = 1;
                        } else {
                            pauseIndex = 0;
                        }
                    }
                    //Down arrow being pressed
                    if (getGameAction(keyCode) == Canvas.DOWN) {
                        if (pauseIndex == 0) {
                            pauseIndex = 1;
                        } else {
                            pauseIndex = 0;
                        }
                    }
                    //confirm
                    if (getGameAction(keyCode) == Canvas.FIRE) {
                        keyConfirmed = true;
                    }
                }
            } else if (transitioning && subState == 3) {
                //Confirm selection
                if (keyCode == Canvas.KEY_NUM0) {
                    // Only key 0 confirms, and only once the transition has reached its waiting
                    // step.
                    keyConfirmed = true;
                }
            }
        } else if (screen == 4) {
            //confirm selection
            if (keyCode == Canvas.KEY_NUM0) {
                keyConfirmed = true;
            }
        }
        }
    }

    /**
     * Not gated by paused or skipFrame. Releasing a key on the pause menu still stops the firing
     * or movement started before the pause.
     */
    public void keyReleased(int keyCode)
    {
        if (screen == 3) {
            if (!transitioning) {
                switch (getGameAction(keyCode)) {
                    case Canvas.UP:
                        player.stopFiring();
                        break;
                    case Canvas.LEFT:
                        player.stopMovingLeft();
                        break;
                    case Canvas.RIGHT:
                        player.stopMovingRight();
                        break;
                }
            }
        }
    }


    //Then we need to move all our variables and calculations into here.
    public void updateGame()
    {
        // skipFrame is set by pauseApp. It skips this delay for one call and is then cleared.
        if (skipFrame==false){
        //Update us with some time to free up some processing power
        try {
            Thread.sleep(60);
        } catch (InterruptedException ie) {
        }
        }
        else {
            skipFrame=false;
        }

        if (screen == 3 && !transitioning && !paused) {
            //Replace dead enemies
            enemyIndex = 0;
            while (enemyIndex < enemyCount) {
                // A dead enemy is swapped for a fresh unplaced one, and drawEnemies picks its lane
                // and speed on the next frame.
                if (enemies[enemyIndex].dead) {
                    enemies[enemyIndex] = new Enemies(parachuteStable, parachuteRight, parachuteLeft, parachuteDestroyed[0], parachuteDestroyed[1], parachuteDestroyed[2], enemyStable, enemyRight, enemyLeft, enemyDeath[0], enemyDeath[1], enemyDeath[2], enemyFall[0], enemyFall[1], enemyFall[2], 17, 11, 8, 11);
                    enemies[enemyIndex].placed = false;
                }
                enemyIndex++;
            }

            // level and enemyCounter.levelIndex always advance together here, and the score starts
            // again from 0 for the new level.
            if (enemyCounter.score >= enemyCounter.enemiesPerLevel[enemyCounter.levelIndex]) {
                //Increase level
                level++;
                //Start transitioning phase
                transitioning = true;
                //Reset score
                enemyCounter.score = 0;
                //Increase level
                enemyCounter.levelIndex++;
            }


            if (!player.dead) {
                //If level is greater than 6, go into the ending screen
                if (level >= 7) {
                    // Clearing level 6 makes level 7, and the ending is shown instead of another
                    // transition.
                    endingStarted = true;
                    screen = 4;
                }
                //If the player has no extra lives left, end the game
                if (enemyCounter.lives < 0) {
                    // The game ends only when lives drops below zero. With zero extra lives play
                    // goes on.
                    player.dead = true;
                }
            }

            // Also catches a death set just above, so game over is chosen in the same frame. It
            // overrides the ending if both happen at once.
            if (player.dead) {
                endingStarted = false;
                screen = 4;
            }
            //Update player
            player.move();
        }//if screen == 3 ends here

        // Runs after the play block, so a restart from the pause menu or an end screen is complete
        // before the next paint.
        if (restartRequested) {
            //Restart the game
            level = 1;
            presentationEnded = false;
            transitioning = true;
            endingStarted = false;
            enemyCounter = new Counter();
            ending = new Ending();
            restartRequested = false;
        }

        if (presentationEnded) {
            presentationEnded = false;
        }
    }


    /**
     * Shows only while playing. During a level transition the flag is cleared again when key 0
     * confirms.
     */
    public void requestPause()
    {
        // Set the paused flag to true and repaint the screen
        paused = true;
        repaint();
    }

    public void cleanup()
    {
        // Nothing to release
    }

    /**
     * If GameManager does not take the canvas, it is made current on the display directly.
     */
    public void show()
    {
        // Hand the canvas to the game manager
        if (!GameManager.dispatchCanvas(this)) {
            display.setCurrent(this);
        }

        // Repaint the display to draw the game
        repaint();
    }
}
