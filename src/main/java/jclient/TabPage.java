package jclient;

import trader.common.StatusInfo;
import trader.tab.TabEvent;

/**
 * A tab book that must be activated before it is used: the tab activator takes it.
 */
public class TabPage extends TabEvent
{
	private static final long serialVersionUID = 1L;

	public TabPage(ClientApp app, StatusInfo status) {
		super(app, status);
	}
}
