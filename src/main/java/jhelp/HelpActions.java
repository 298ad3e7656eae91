package jhelp;

import trader.action.ActionItem;

/** Help actions for tool bars and panels (see HelpCatalog). */
public final class HelpActions {

	private HelpActions() {
	}

	/** A "Help" action that opens the page of topic. */
	public static ActionItem forTopic(String topic) {
		return HelpCatalog.createHelpAction(topic);
	}
}
