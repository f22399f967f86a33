/**
 * Base of the game's parts: each reaches the one shared GameContext, which its subclasses read
 * under three names.
 */
public class Engine {
	public GameContext context = GameContext.getInstance();
	public GameContext state = context;
	public GameContext game = context;
}
