package feature.optionhedger.write;

import jclient.ClientWindow;

/**
 * The window that writes options against stock positions. The search recorder knows its windows
 * by this class and maps them to the write options tag; its own panels are not part of this tree.
 */
public class MessageSection extends ClientWindow
{
	private static final long serialVersionUID = 1L;

	public MessageSection(String title) {
		super(title);
	}
}
