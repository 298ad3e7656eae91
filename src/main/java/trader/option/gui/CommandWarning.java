package trader.option.gui;

import jclient.ClientWindow;

/**
 * The window of the option trader. The search recorder knows its windows by this class and maps
 * them to the option trader's tag; the trader's own panels are not part of this tree.
 */
public class CommandWarning extends ClientWindow
{
	private static final long serialVersionUID = 1L;

	public CommandWarning(String title) {
		super(title);
	}
}
