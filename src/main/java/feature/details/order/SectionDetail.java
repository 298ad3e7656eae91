package feature.details.order;

import feature.details.common.ElementContext;
import feature.details.common.OrderContext;
import feature.details.common.TimeSalesList;
import feature.details.order.ui.DetailsViewBuilder;

/**
 * A trade of the order details: an order detail that lays its fields out in a section of the
 * details view and is summarised there with the trades under it.
 */
public abstract class SectionDetail extends AbstractOrderDetail {

	protected SectionDetail(String name) {
		super(name);
	}

	/** Makes the trade's summary and fields in the details view. */
	public abstract void createComponents(DetailsViewBuilder updates);

	/** Whether the user entered any of the trade's attributes for the order. */
	protected abstract boolean hasSpecifiedAttributes(OrderContext order);

	public abstract boolean isModified();

	/** Gathers the features of the trade's attributes before it is updated. */
	@Override
	public void prepare(ElementContext context) {
		collect();
	}

	@Override
	public boolean hasAttributes() {
		return !getChildren().isEmpty();
	}

	/** Active while it applies to the order it was last updated with. */
	@Override
	public boolean isActive() {
		return isApplicable();
	}

	@Override
	public boolean isFeatureEnabled() {
		return getHeader().isEvaluated();
	}

	@Override
	public void bindView(DetailsViewBuilder target) {
		createComponents(target);
	}

	/** The trades the trade's summary covers: the trade itself, then the trades under it. */
	public TimeSalesList getTimeSalesList() {
		TimeSalesList trades = new TimeSalesList();
		trades.add(this);
		for (OrderNode child : getChildren()) {
			if (child instanceof SectionDetail) {
				trades.add(child);
			}
		}
		return trades;
	}
}
