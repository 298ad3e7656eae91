package trader.option;

import jclient.ClientApp;

import trader.common.StatusInfo;
import trader.tab.TabEvent;

/**
 * The option trader window: a tab window whose tabs are option trader pages.
 */
public class RefreshRunnable extends TabEvent {

	public RefreshRunnable(ClientApp app, StatusInfo status) {
		super(app, status);
	}
}
