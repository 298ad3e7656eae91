package jclient;

/**
 * Hands the column under the mouse to the actions of a selection menu.
 */
public class ColumnContextHandler
{
	private final ColumnContext context;

	public ColumnContextHandler(ColumnContext context) {
		this.context = context;
	}

	public ColumnContext getContext() {
		return context;
	}
}
