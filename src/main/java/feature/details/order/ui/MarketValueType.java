package feature.details.order.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import feature.details.common.OrderContext;
import feature.details.common.DetailNode;
import feature.details.order.SectionDetail;

/**
 * The market values that a trade of the order details shows, named after the trade. An update
 * takes the order, the trade and the quoter they are shown for and tells the listener. NONE
 * stands for a node that shows no market values.
 */
public class MarketValueType {
	/** Decides the market value type of a trade. */
	public interface Provider {
		MarketValueType getType(SectionDetail trade);
	}

	public static final MarketValueType NONE = new MarketValueType("");

	private final String name;
	private OrderContext context;
	private SectionDetail trade;
	private MarketValueQuoter quoter;
	private ChangeListener listener;

	public MarketValueType(String name) {
		this.name = name;
	}

	/** The type of a node: a trade's own, NONE for any other node. */
	public static MarketValueType of(DetailNode node) {
		return node instanceof SectionDetail ? new MarketValueType(((SectionDetail) node).getName()) : NONE;
	}

	public String getName() {
		return name;
	}

	public void update(OrderContext context, SectionDetail trade, MarketValueQuoter quoter) {
		this.context = context;
		this.trade = trade;
		this.quoter = quoter;
		if (listener != null) {
			listener.stateChanged(new ChangeEvent(this));
		}
	}

	public void setListener(ChangeListener listener) {
		this.listener = listener;
	}

	/** The order of the last update; null before one. */
	public OrderContext getContext() {
		return context;
	}

	public SectionDetail getTrade() {
		return trade;
	}

	public MarketValueQuoter getQuoter() {
		return quoter;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof MarketValueType && ((MarketValueType) other).name.equals(name);
	}

	@Override
	public int hashCode() {
		return name.hashCode();
	}

	@Override
	public String toString() {
		return name;
	}
}
