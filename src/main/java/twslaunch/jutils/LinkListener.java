package twslaunch.jutils;

/**
 * What a click on a link of a message does; see {@link LinkAction}.
 */
public abstract class LinkListener extends LinkAction {
	protected LinkListener(String link) {
		super(link);
	}
}
