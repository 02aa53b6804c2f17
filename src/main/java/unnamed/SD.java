package unnamed;

import app.game.GameManager;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class SD extends MIDlet {

    private Display display;        // Display to which this game is added
    private Shoot gameCanvas;      // Canvas added to 'display'
    private boolean initialized;    // Flag for initialization


    /**
     * Registers this MIDlet with GameManager before any lifecycle method runs.
     */
    public SD()
    {
        GameManager.midlet = this;
    }


    public void initUi()
    {
        // init the UI  objects
        display = Display.getDisplay(this);
        gameCanvas = new Shoot(display);
    }

    /**
     * The UI is built on the first call only. Later calls show the canvas that already exists.
     */
    public void showGame() throws MIDletStateChangeException
    {

        if (!initialized) {
            // If it is the first time in, then initialize the UI objects
            initialized = true;
            initUi();
        }
        // show the game canvas
        gameCanvas.show();
    }

    public void destroyApp(boolean unconditional)
                              throws MIDletStateChangeException
    {
        // Clean-up the resources allocated by the game in its cleanup() method.
        gameCanvas.cleanup();
        GameManager.loadBonusLevel(4);
    }

    public void pauseApp()
    {
        // Request the game to pause
        gameCanvas.requestPause();
        // Lets the first frame after a resume skip its 60 ms delay, and keyPressed ignores keys
        // until that frame clears the flag.
        gameCanvas.skipFrame=true;
    }

    public void startApp()
    {
        GameManager.instance.launch();
    }
}
