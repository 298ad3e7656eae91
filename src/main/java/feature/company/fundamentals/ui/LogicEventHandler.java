package feature.company.fundamentals.ui;

import feature.company.fundamentals.logic.LogicEvent;
import feature.company.fundamentals.logic.LogicEventListener;

/**
 * Hands the company data's events to the news panel.
 */
class LogicEventHandler implements LogicEventListener {
	final FundamentalsNewsPanel panel;

	LogicEventHandler(FundamentalsNewsPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onUpdate(LogicEvent event) {
		FundamentalsNewsPanel.handleEventOf(panel, event);
	}
}
