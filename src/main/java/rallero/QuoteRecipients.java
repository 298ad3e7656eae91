package rallero;

import jccp.MarketDataType;

/**
 * The recipients of a server tag's quotes: the tick and batch mode of the first quote on the tag,
 * which later quotes on it reuse.
 */
public class QuoteRecipients extends Recipients
{
	private final MarketDataType publishedType;
	private volatile double minTick;
	private final boolean singleBatch;

	public QuoteRecipients(MarketDataType dataType, MarketDataType publishedType, double minTick, boolean singleBatch) {
		super(dataType);
		this.publishedType = publishedType;
		this.minTick = minTick;
		this.singleBatch = singleBatch;
	}

	public MarketDataType getPublishedType() {
		return publishedType;
	}

	public double getMinTick() {
		return minTick;
	}

	/** The farm's last info names the tick anew. */
	void setMinTick(double minTick) {
		this.minTick = minTick;
	}

	public boolean isSingleBatch() {
		return singleBatch;
	}
}
