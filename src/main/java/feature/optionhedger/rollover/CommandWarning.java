package feature.optionhedger.rollover;

import jclient.ClientWindow;

/**
 * The window that rolls option positions over to a later expiry. The search recorder knows its
 * windows by this class and maps them to the rollover tag; its own panels are not part of this
 * tree.
 */
public class CommandWarning extends ClientWindow
{
	private static final long serialVersionUID = 1L;

	public CommandWarning(String title) {
		super(title);
	}
}
