package talrenex;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;
import trader.common.tag.TagDescription;

class RefreshAction extends TraderAction {
	final ExecFrame f_owner;

	RefreshAction(ExecFrame owner, TagDescription tagDescription) {
		super(tagDescription);
		f_owner= owner;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		// Refreshes the session's executions: their views take every report again.
		jclient.ClientApp.getInstance().getExecutions().refresh();
	}
}
