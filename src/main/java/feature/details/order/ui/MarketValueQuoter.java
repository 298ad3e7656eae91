package feature.details.order.ui;

import feature.details.order.SectionDetail;

/**
 * The quoter that the market values of the order details are updated with: it decides which
 * trades take market values (all, unless a filter is set).
 */
public class MarketValueQuoter {
	/** Decides which trades the quoter gives market values. */
	public interface TradeFilter {
		boolean accepts(SectionDetail trade);
	}

	public static final TradeFilter ALL = trade -> true;

	private TradeFilter tradeFilter = ALL;
	private final java.awt.Font font;
	private final boolean editable;
	private final belvalio.OrderWizardMode mode;

	public MarketValueQuoter() {
		this(null, true, belvalio.OrderWizardMode.SIMPLE);
	}

	/** A quoter for the fields of a wizard: their font, whether they may be edited, and the wizard's mode. */
	public MarketValueQuoter(java.awt.Font font, boolean editable, belvalio.OrderWizardMode mode) {
		this.font = font;
		this.editable = editable;
		this.mode = mode;
	}

	public java.awt.Font getFont() {
		return font;
	}

	public boolean isEditable() {
		return editable;
	}

	public belvalio.OrderWizardMode getMode() {
		return mode;
	}

	public TradeFilter getTradeFilter() {
		return tradeFilter;
	}

	public void setTradeFilter(TradeFilter tradeFilter) {
		this.tradeFilter = tradeFilter == null ? ALL : tradeFilter;
	}
}
