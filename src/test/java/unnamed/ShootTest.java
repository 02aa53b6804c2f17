/*
 * Each test first returns to the menu through Phone.toMenu. It then drives the one shared game
 * with key presses and by writing its static and instance fields directly, checking the results in
 * those fields and in back-buffer pixels. Since the tests share one emulator and canvas, each
 * depends on toMenu to undo whatever the previous test left behind.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static unnamed.Phone.canvas;
import static unnamed.Phone.code;
import static unnamed.Phone.newGame;
import static unnamed.Phone.press;
import static unnamed.Phone.waitUntil;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

import app.game.GameManager;

public class ShootTest {

    @Before
    public void backToMenu() throws InterruptedException {
        Phone.toMenu();
    }

    /**
     * This reads one pixel of the canvas's back buffer and masks off alpha, so comparisons use
     * 0xRRGGBB.
     */
    private static int pixel(int x, int y) {
        int[] rgb = new int[1];
        canvas.backBuffer.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xFFFFFF;
    }

    @Test
    public void menuMovesRoundAndOpensManualAndCredits() throws InterruptedException {
        Phone.select(0);
        // LEFT from item 0 wraps to item 2, and RIGHT from item 2 wraps back to item 0.
        press(code(Canvas.LEFT));
        assertEquals(2, canvas.menuIndex);
        press(code(Canvas.RIGHT));
        assertEquals(0, canvas.menuIndex);
        for (int item = 1; item <= 2; item++) {
            press(code(Canvas.RIGHT));
            assertEquals(item, canvas.menuIndex);
            press(code(Canvas.FIRE));
            // Item 1 opens submenu 2 and item 2 opens submenu 3; key 7 closes either. The final
            // copy is needed for the lambda to capture it.
            final int submenu = item + 1;
            waitUntil("menu item " + item, () -> canvas.submenu == submenu);
            press(Canvas.KEY_NUM7);
            waitUntil("the menu again", () -> canvas.submenu == 0);
        }
    }

    @Test
    public void newGameShowsLevelOneAfterItsPrompt() throws InterruptedException {
        newGame();
        assertEquals(1, Shoot.level);
        assertNotNull(Shoot.player.sprite1);
        assertNotNull(canvas.enemies[4].sprite15);
        // Pixels are sampled only once the first enemy has been placed.
        waitUntil("the soldier and the paratroopers", () -> canvas.enemies[0].placed);
        // the level's own background above, the trench below
        assertEquals(0x78AADC, pixel(145, 1));
        assertEquals(0x6E5032, pixel(170, 140));
    }

    @Test
    public void soldierMovesLeftAndRightWithinTheView() throws InterruptedException {
        newGame();
        canvas.keyPressed(code(Canvas.LEFT));
        // LEFT is held until the soldier reaches the view's left edge, offsetX. Another 300 ms
        // shows he is held there rather than going past it.
        waitUntil("the left edge", () -> Shoot.player.x == Shoot.offsetX);
        Thread.sleep(300);
        assertEquals(Shoot.offsetX, Shoot.player.x);
        canvas.keyReleased(code(Canvas.LEFT));

        canvas.keyPressed(code(Canvas.RIGHT));
        // Going beyond offsetX + 30 only proves movement. After release, x must stay unchanged for
        // 300 ms, so the soldier moves only while the key is held.
        waitUntil("moving right", () -> Shoot.player.x > Shoot.offsetX + 30);
        canvas.keyReleased(code(Canvas.RIGHT));
        int x = Shoot.player.x;
        Thread.sleep(300);
        assertEquals(x, Shoot.player.x);

        canvas.keyPressed(code(Canvas.RIGHT));
        // The right edge is reached when x + width equals offsetX + viewWidth, and it must hold
        // while RIGHT is still pressed.
        waitUntil("the right edge", () -> Shoot.player.x + Shoot.player.width == Shoot.offsetX + Shoot.viewWidth);
        Thread.sleep(300);
        assertEquals(Shoot.offsetX + Shoot.viewWidth, Shoot.player.x + Shoot.player.width);
        canvas.keyReleased(code(Canvas.RIGHT));
    }

    @Test
    public void shotCountsAHitAndALandingCostsALife() throws InterruptedException {
        newGame();
        final int lives = Shoot.enemyCounter.lives;
        final Enemies[] target = new Enemies[1];
        waitUntil("a paratrooper in the shot's reach", () -> {
            for (int i = 0; i < canvas.enemyCount; i++) {
                Enemies e = canvas.enemies[i];
                // placed at its column once it has begun to descend
                if (e.placed && e.y > 20 && !e.hit && e.x > 5 && e.x < 160) {
                    target[0] = e;
                }
            }
            return target[0] != null;
        });
        // Setting x puts the soldier straight under the target; UP is then held until the score
        // rises.
        Shoot.player.x = target[0].x;
        final int score = Shoot.enemyCounter.score;
        canvas.keyPressed(code(Canvas.UP));
        waitUntil("the hit", () -> Shoot.enemyCounter.score > score);
        canvas.keyReleased(code(Canvas.UP));
        assertTrue(target[0].hit);
        // Lives were read before the shot; any paratrooper landing afterwards should lower them.
        waitUntil("a landing", () -> Shoot.enemyCounter.lives < lives);
    }

    @Test
    public void aParatrooperCountsOnceAndFallsDeadUnderShotsEveryFrame() throws InterruptedException {
        newGame();
        press(Canvas.KEY_NUM3);
        Thread.sleep(300); // paused, the game's frames leave the soldier and the paratroopers to this test
        Graphics g = Image.createImage(Shoot.canvasWidth, Shoot.canvasHeight).getGraphics();
        Player p = Shoot.player;
        // The shot's x is p.x + width / 2 - 2. If p.x is 80 and width is 20, shot is 88, so the
        // two paratroopers start at 87 and 71.
        int shot = p.x + p.width / 2 - 2;
        // a shot in its body while it explodes, and a shot just right of it while it falls and explodes
        int[] xs = {shot - 1, shot - 17};
        for (int i = 0; i < xs.length; i++) {
            Enemies s = canvas.enemies[0];
            // A fresh enemy built from enemies[0]'s sprites starts from its constructed state,
            // apart from the paused game's own enemies.
            Enemies e = new Enemies(s.sprite1, s.sprite2, s.sprite3, s.sprite4, s.sprite5, s.sprite6, s.sprite7, s.sprite8, s.sprite9, s.sprite10, s.sprite11, s.sprite12, s.sprite13, s.sprite14, s.sprite15, 17, 11, 8, 11);
            e.x = xs[i];
            e.y = 10; // its fall ends in a phase that draws the explosion over several frames
            // The score is read per enemy, so each one must add exactly one.
            int score = Shoot.enemyCounter.score;
            // no shot in the first frame: hit in the swing's next phase, it explodes over several frames
            for (int frame = 0; frame < 100 && !e.dead; frame++) {
                if (frame > 0) {
                    // A shot is started in every frame after the first, so the enemy is hit again
                    // and again; the score check proves only one hit counts.
                    p.startFiring();
                }
                p.draw(p.sprite1, p.sprite2, p.sprite3, p.sprite4, p.sprite5, p.sprite6, p.sprite7, g);
                e.draw(e.sprite1, e.sprite2, e.sprite3, e.sprite4, e.sprite5, e.sprite6, e.sprite7, e.sprite8, e.sprite9, e.sprite10, e.sprite11, e.sprite12, e.sprite13, e.sprite14, e.sprite15, g);
            }
            assertTrue("dead after the shot at " + i, e.dead);
            assertEquals("counted once for the shot at " + i, score + 1, Shoot.enemyCounter.score);
        }
    }

    @Test
    public void levelsFollowEachOtherToTheEnding() throws InterruptedException {
        newGame();
        for (int level = 1; level <= 5; level++) {
            // Setting score to the current level's enemiesPerLevel entry clears the level and
            // brings up the next one's prompt. After five passes the game is on level 6.
            Shoot.enemyCounter.score = Shoot.enemyCounter.enemiesPerLevel[Shoot.enemyCounter.levelIndex];
            final int next = level + 1;
            waitUntil("level " + next + "'s prompt", () -> Shoot.level == next && Shoot.transitioning && Shoot.subState == 3);
            press(Canvas.KEY_NUM0);
            waitUntil("level " + next, () -> !Shoot.transitioning);
        }
        Shoot.enemyCounter.score = Shoot.enemyCounter.enemiesPerLevel[Shoot.enemyCounter.levelIndex];
        // The ending is screen 4 with endingStarted set; stages[11] is awaited as its last frame,
        // and key 0 then leads to the title, screen 1.
        waitUntil("the ending's last frame", () -> Shoot.screen == 4 && Shoot.endingStarted && canvas.ending.stages[11]);
        press(Canvas.KEY_NUM0);
        waitUntil("the title", () -> Shoot.screen == 1);
    }

    @Test
    public void gameOverWhenNoExtraLifeIsLeft() throws InterruptedException {
        newGame();
        // Screen 4 without endingStarted is GAME OVER rather than the ending. After key 0, the
        // title is expected to show lives reset to 25.
        Shoot.enemyCounter.lives = 0;
        waitUntil("GAME OVER", () -> Shoot.screen == 4 && !Shoot.endingStarted);
        press(Canvas.KEY_NUM0);
        waitUntil("the title with a new count", () -> Shoot.screen == 1 && Shoot.enemyCounter.lives == 25);
    }

    @Test
    public void pauseMenuResumesOrExits() throws InterruptedException {
        newGame();
        // Pause item 0 resumes play on screen 3; in the second half, DOWN selects item 1, which
        // exits to the title.
        press(Canvas.KEY_NUM3);
        assertTrue(canvas.paused);
        press(code(Canvas.DOWN));
        assertEquals(1, canvas.pauseIndex);
        press(code(Canvas.UP));
        assertEquals(0, canvas.pauseIndex);
        press(code(Canvas.FIRE));
        waitUntil("play again", () -> !canvas.paused);
        assertEquals(3, Shoot.screen);

        press(Canvas.KEY_NUM3);
        press(code(Canvas.DOWN));
        press(code(Canvas.FIRE));
        waitUntil("the title", () -> Shoot.screen == 1);
    }

    @Test
    public void phonePauseStopsTheGameAndStartShowsItAgain() throws InterruptedException {
        newGame();
        final Display display = Display.getDisplay(GameManager.midlet);
        final Form call = new Form("call");
        // Another Displayable hides the canvas, as an incoming call would. pauseApp, called
        // directly, must set paused, and startApp must make the canvas current again.
        display.setCurrent(call);
        waitUntil("another screen", () -> display.getCurrent() == call);
        SD midlet = (SD) GameManager.midlet;
        midlet.pauseApp();
        assertTrue(canvas.paused);
        midlet.startApp();
        waitUntil("the canvas again", () -> display.getCurrent() == canvas);
    }
}
