package scanner.portfolio;

import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import portfolio.PortfolioChangeEvent;
import portfolio.PortfolioChangeEvent.EventType;

/**
 * The presenter's portfolio listener. A position added or changed reaches the presenter as the
 * market data of its record (its row follows whether the record is active); a removed one as a
 * record added anew (its rows go until market data brings them back); a reset or a
 * whole-portfolio update as account data; on the event thread.
 */
class PresenterPortfolioListener implements ChangeListener {
	final ScannerPortfolioPresenter presenter;

	PresenterPortfolioListener(ScannerPortfolioPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void stateChanged(ChangeEvent event) {
		if (!(event instanceof PortfolioChangeEvent)) {
			return;
		}
		final PortfolioChangeEvent change = toRecordEvent((PortfolioChangeEvent) event);
		if (SwingUtilities.isEventDispatchThread()) {
			presenter.onPortfolioChanged(change);
		} else {
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					presenter.onPortfolioChanged(change);
				}
			});
		}
	}

	static PortfolioChangeEvent toRecordEvent(PortfolioChangeEvent event) {
		EventType type = event.getType();
		if ((type == EventType.s_ADD || type == EventType.s_MODIFY) && event.getPosition() != null) {
			type = EventType.MARKET_DATA;
		} else if (type == EventType.s_REMOVE && event.getPosition() != null) {
			type = EventType.RECORD_ADDED;
		} else if (type == EventType.s_RESET || type == EventType.s_PORTFOLIO_UPDATE) {
			type = EventType.ACCOUNT_DATA;
		}
		return type == event.getType() ? event : new PortfolioChangeEvent(event.getSource(), type, event.getPosition());
	}
}
