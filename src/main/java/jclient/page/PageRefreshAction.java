/*
 * Page action that asks the given PageActionHandler to refresh; the event itself is not read.
 */
package jclient.page;

import java.awt.event.ActionEvent;

import jclient.ApplicationMode;

/**
  * Refresh a page.
  */
final class PageRefreshAction extends PageActionBase {

	/**
	 * The required mode is passed to PageActionBase unchanged.
	 */
	PageRefreshAction(final ApplicationMode requiredMode) {
		super(requiredMode);
	}

	public @Override void perform(final ActionEvent ae,
                                   final PageActionHandler tab) {
        tab.refresh();
	}
}
