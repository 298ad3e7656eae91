package jclient;

import trader.common.StatusInfo;
import trader.tab.TabEvent;

/**
 * A window of tabs (such as the cross entry window) that the application opens.
 */
public class TabbedWindow extends TabEvent
{
	private static final long serialVersionUID = 1L;

	public TabbedWindow(ClientApp app, StatusInfo status) {
		super(app, status);
	}
}
