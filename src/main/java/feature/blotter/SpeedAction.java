/*
 * Switches the owning trading panel to the stocks and futures speed type, then refreshes the panel
 * so the refresh sees the new type.
 */
package feature.blotter;

import feature.orderentry.SpeedType;
import trader.action.BaseAction;
import trader.common.tag.TagDescription;

import java.awt.event.ActionEvent;

class SpeedAction extends BaseAction {
	final TradingPanel owner;

	SpeedAction(TradingPanel owner, TagDescription command) {
		super(command);
		this.owner = owner;
	}

	@Override
	public void perform(ActionEvent e) {
		TradingPanel.setSpeedType(owner, SpeedType.STOCKS_FUTURES);
		TradingPanel.refresh(owner);
	}
}
