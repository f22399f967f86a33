/*
 * Holds the single shared instance, created when the class loads. Screens and game objects reach
 * it through getInstance, which gives them the display, screen size, settings and each other. The
 * constructor only sets defaults. initialize builds the board, view, rules, evaluator, checker,
 * history and chooser objects, and then loads the saved game.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public final class GameContext {

	private static GameContext instance = new GameContext();
	public MIDlet midlet;
	public Display display;
	public GameController screenManager;
	public int screenWidth;
	public int screenHeight;
	public boolean flatBoard;
	public RandomGen random;
	public ImageLoader images;
	public GameStateIO savedGame;
	public Board board;
	public BoardView boardView;
	public DraughtsRules moveGenerator;
	public Evaluator evaluator;
	public TerminalChecker terminalChecker;
	public ComputerPlayer player;
	public DraughtsRules moveList;
	public MoveList history;
	public Image backdrop;
	public boolean autoplay;
	public int difficulty;
	public boolean invertScore;

	private GameContext() {
		this.screenWidth = 128;
		this.screenHeight = 128;
		this.flatBoard = false;
		this.random = new RandomGen();
		this.images = new ImageLoader();
		this.savedGame = null;
		this.board = null;
		this.boardView = null;
		this.moveGenerator = null;
		this.evaluator = null;
		this.terminalChecker = null;
		this.player = null;
		this.moveList = null;
		this.backdrop = null;
		this.autoplay = false;
		this.difficulty = 1;
		this.invertScore = false;
	}

	public static GameContext getInstance() {
		return instance;
	}

	/**
	 * BoardView's constructor reads images and screenWidth from this context. Screen size must
	 * therefore be set, and the images registered and loaded, before this runs, or the view keeps
	 * null images and default sizes. Loading comes last because it may overwrite the freshly built
	 * board.
	 */
	public final void initialize() {
		this.savedGame = new GameStateIO();
		this.board = new Board();
		this.boardView = new BoardView();
		this.moveGenerator = new DraughtsRules();
		this.moveList = new DraughtsRules();
		this.evaluator = new Evaluator();
		this.terminalChecker = new TerminalChecker();
		this.history = new MoveList();
		this.player = new MoveChooser();
		this.savedGame.load();
	}

	public final void saveGame() {
		this.savedGame.save();
	}

	/**
	 * screenManager must be assigned before any screen sends a command through here.
	 */
	public final void dispatchKey(int keyCommand) {
		this.screenManager.forwardAction(keyCommand);
	}
}
