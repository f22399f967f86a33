/*
 * Serves as the MIDlet entry point. It creates the GameController once, attaches Menu and Exit
 * commands to it, and routes those commands to goBack and quit.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class RS extends MIDlet implements CommandListener {
	private GameController screen;
	private Command menuCommand = new Command("Menyu", Command.SCREEN, 3);
	private Command exitCommand = new Command("Chiqish", Command.SCREEN, 3);

	/**
	 * The controller is made on the first call; a resume after a pause shows it again.
	 */
	public final void startApp() {
		if (screen == null) {
			screen = new GameController();
			screen.start(this);
			screen.addCommand(menuCommand);
			screen.addCommand(exitCommand);
			screen.setCommandListener(this);
		}
		Display.getDisplay(this).setCurrent(screen);
	}

	public final void pauseApp() {
	}

	public final void destroyApp(boolean unconditional) {
		// Clears the current displayable when the MIDlet is destroyed.
		Display.getDisplay(this).setCurrent(null);
		System.gc();
	}

	public final void commandAction(Command command, Displayable displayable) {
		// Commands are matched by identity with the two fields created above.
		if (command == menuCommand)
			screen.goBack();
		else if (command == exitCommand)
			screen.quit();

	}
}
