package feature.inline;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import feature.details.order.SectionDetail;
import feature.details.order.ui.MarketValueQuoter;
import feature.details.order.ui.MarketValueType;
import feature.details.order.ui.DetailsViewBuilder;

/**
 * Joins the summary panel of an order's details and the components of an inline type: it lays
 * the components out in the details view, gathers the market values the inline order shows and
 * tells its listeners when one of them changes.
 */
public abstract class InlineSupport {
	private final InlineModel model;
	private final MarketValueType.Provider valueTypeProvider = MarketValueType::of;
	private final List<ChangeListener> listeners = new ArrayList<ChangeListener>();
	private final ChangeListener updateListener = new ChangeListener() {
		@Override
		public void stateChanged(ChangeEvent e) {
			for (ChangeListener listener : new ArrayList<ChangeListener>(listeners)) {
				listener.stateChanged(new ChangeEvent(InlineSupport.this));
			}
		}
	};

	protected InlineSupport(InlineModel model) {
		this.model = model;
	}

	public InlineModel getModel() {
		return model;
	}

	protected MarketValueType.Provider getValueTypeProvider() {
		return valueTypeProvider;
	}

	/** Told by each market value type that the support added when its values change. */
	protected ChangeListener getUpdateListener() {
		return updateListener;
	}

	public void addChangeListener(ChangeListener listener) {
		listeners.add(listener);
	}

	public void removeChangeListener(ChangeListener listener) {
		listeners.remove(listener);
	}

	/** Lays the inline components out in the view's task. */
	public void layout(DetailsViewBuilder updates) {
		layoutComponents(updates);
	}

	/**
	 * The market value types that the inline order adds to those already shown (available), updated
	 * with the quoter.
	 */
	public List<MarketValueType> collectMarketValues(MarketValueQuoter quoter, List<MarketValueType> available) {
		List<MarketValueType> added = new ArrayList<MarketValueType>();
		updateMarketValues(quoter, available, added);
		return added;
	}

	/** Whether the trade can be shown by this support. */
	public boolean accepts(SectionDetail trade) {
		return !isIncompatible(trade);
	}

	protected abstract void layoutComponents(DetailsViewBuilder updates);

	protected abstract void updateMarketValues(MarketValueQuoter quoter, List<MarketValueType> availableTypes,
			List<MarketValueType> addedTypes);

	protected abstract boolean isIncompatible(SectionDetail trade);
}
