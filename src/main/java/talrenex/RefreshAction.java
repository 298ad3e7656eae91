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
		// Refreshes the session's executions: the server sends the day's executions again, and
		// the views take each of them, those the session missed included.
		jalrotor.trades.FillsStorage.instance().sendFillUpRequest(true);
	}
}
