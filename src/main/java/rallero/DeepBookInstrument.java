package rallero;

import jccp.MarketDataType;

/**
 * What the deep book reader needs of the instrument a server tag stands for: its price step and
 * the kind of depth it is subscribed to.
 */
public interface DeepBookInstrument
{
	double getStep();

	MarketDataType getMarketDataType();
}
