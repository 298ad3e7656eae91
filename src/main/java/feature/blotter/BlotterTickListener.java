package feature.blotter;

import jclient.Contract;
import jclient.TickListener;
import jclient.record.QuoteField;

/**
 * Listens to the quote and tick events of a blotter row's instrument: the row's view shows the
 * new values.
 */
class BlotterTickListener implements TickListener {
	final QuoteAwareBlotterTable owner;

	BlotterTickListener(QuoteAwareBlotterTable owner) {
		this.owner = owner;
	}

	@Override
	public void tick(Contract contract) {
		repaint();
	}

	@Override
	public void onQuote(double value, QuoteField field) {
		repaint();
	}

	private void repaint() {
		Object view = owner.view();
		if (view instanceof RefreshableView) {
			((RefreshableView) view).refreshView();
		} else if (view instanceof java.awt.Component) {
			((java.awt.Component) view).repaint();
		}
	}
}
