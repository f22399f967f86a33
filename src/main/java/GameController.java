/**
 * Drives screen changes through forwardAction action IDs. Each screen is created on first use and
 * the same instance is reused afterwards.
 */
public final class GameController extends GameCanvas {

    private AdScreen adScreen = null;
    private SplashScreen splashScreen;
    private MainMenu mainMenu = null;
    private boolean startWithAd = true;
    private RulesScreen rulesScreen = null;
    private SystemInfoScreen systemInfoScreen = null;
    private MenuScreen menuScreen = null;
    private BoardScreen boardScreen = null;
    private MoveAnimScreen moveScreen = null;
    private GameOverScreen messageScreen = null;
    private boolean playerTurn = true;

    /**
     * Called from GameCanvas on start: registers this controller
     * with the game context and shows the first screen.
     */
    public final void initialize() {
        super.game.screenManager = this;
        // startWithAd is true as declared, so the first screen is an AdScreen; otherwise a
        // SplashScreen is shown.
        if (startWithAd) {
            adScreen = new AdScreen();
            super.currentScreen = adScreen;
            return;
        }
        splashScreen = new SplashScreen();
        super.currentScreen = splashScreen;
    }

    public final void goBack() {
        forwardAction(3);
    }

    public final void quit() {
        forwardAction(0);
    }

    //========== Screen activation logic ==========

    /**
     * Set current screen
     * @param newScreen BaseScreen instance to activate
     */
    private void setScreen(BaseScreen newScreen) {
        // The screen is invalidated before it becomes current, since screen instances are reused
        // across visits.
        newScreen.invalidate();
        super.currentScreen = newScreen;
    }

    private void showMessage(String msg) {
        if (messageScreen == null) {
            messageScreen = new GameOverScreen();
        }
        messageScreen.message = msg;
        setScreen(messageScreen);
    }

    //========== MIDlet event processing ==========

    /**
     * Handles actions like back, select, etc. sent by the screens.
     * @param action Action ID
     */
    public final void forwardAction(int action) {
        switch(action) {
        case 0: { // exit
            // Before the main menu has loaded the game there is nothing to save.
            if (super.game.savedGame != null) {
                super.game.saveGame();
            }
            super.game.midlet.notifyDestroyed();
        } break;
        case 1: { // splash screen
            if (splashScreen == null) {
                splashScreen = new SplashScreen();
            }
            setScreen(splashScreen);
        } break;
        case 2: { // main menu
            super.game.initialize();
            if (mainMenu == null) {
                mainMenu = new MainMenu();
            }
            setScreen(mainMenu);
        } break;
        case 3: // back
            // Back is ignored on the splash and ad screens; from any other screen it returns to
            // the MainMenu screen.
            if ((super.currentScreen != splashScreen) && (super.currentScreen != adScreen)) {
                if (mainMenu == null) {
                    mainMenu = new MainMenu();
                }
                setScreen(mainMenu);
            }
            break;
        case 10: { // new game in autoplay
            super.game.autoplay = true;
            super.game.board.initGame();
            playerTurn = true;
            if (boardScreen == null) {
                boardScreen = new BoardScreen();
            }
            setScreen(boardScreen);
        } break;
        case 11: { // new game, move list cleared
            super.game.autoplay = false;
            super.game.board.initGame();
            super.game.history.clear();
            playerTurn = true;
            if (boardScreen == null) {
                boardScreen = new BoardScreen();
            }
            setScreen(boardScreen);
        } break;
        case 12: { // continue the game
            super.game.autoplay = false;
            super.game.history.restart();
            playerTurn = true;
            if (boardScreen == null) {
                boardScreen = new BoardScreen();
            }
            setScreen(boardScreen);
        } break;
        case 13: { // menu screen
            if (menuScreen == null) {
                menuScreen = new MenuScreen();
            }
            setScreen(menuScreen);
        } break;
        case 14: { // rules screen
            if (rulesScreen == null) {
                rulesScreen = new RulesScreen();
            }
            setScreen(rulesScreen);
        } break;
        case 20: { // show the player's move
            if (!super.game.autoplay) {
                // The player's path holds the last decided move, and it is copied into the move
                // list only outside autoplay.
                super.game.history.addMove(super.game.player.path);
            }
            if (moveScreen == null) {
                // Case 21 shows moveScreen without creating it, so action 20 must have run at
                // least once before action 21.
                moveScreen = new MoveAnimScreen();
            }
            setScreen(moveScreen);
        } break;
        case 21: { // a move has been shown
            super.game.evaluator.randomizeValues();
            if (playerTurn) {
                // After the player's move, the other side is checked for a legal move. invertScore
                // swaps which of the two result messages is shown.
                if (super.game.terminalChecker.checkTerminal(super.game.board)) {
                    if (super.game.invertScore) {
                        showMessage("QORALAR YUTDI");
                    } else {
                        showMessage("OQLAR YUTDI");
                    }
                    return;
                }
                playerTurn = false;
                // The AI decides on a side-swapped board. Its path is flipped back to this board's
                // orientation before the board is swapped back.
                super.game.board.swapSides();
                super.game.player.decide(super.game.board);
                super.game.player.path.flip();
                super.game.board.swapSides();
                if (!super.game.autoplay) {
                    super.game.history.addMove(super.game.player.path);
                }
                setScreen(moveScreen);
            } else {
                // After the AI's move, the player's side is checked for a legal move. The result
                // messages are the reverse of the case above.
                if (super.game.terminalChecker.hasNoLegalMoves(super.game.board)) {
                    if (super.game.invertScore) {
                        showMessage("OQLAR YUTDI");
                    } else {
                        showMessage("QORALAR YUTDI");
                    }
                    return;
                }
                if (!super.game.autoplay) {
                    super.game.saveGame();
                }
                playerTurn = true;
                setScreen(boardScreen);
            }
        } break;
        case 911: { // about screen
            if (systemInfoScreen == null) {
                systemInfoScreen = new SystemInfoScreen();
            }
            setScreen(systemInfoScreen);
        } break;
        }
    }
}
