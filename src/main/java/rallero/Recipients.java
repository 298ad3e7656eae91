package rallero;

import java.util.concurrent.CopyOnWriteArraySet;

import jccp.MarketDataType;

import jclient.Instrument2;

/**
 * The instruments that get the data of one server tag, and the kind of data the tag carries.
 */
public class Recipients extends CopyOnWriteArraySet<Instrument2>
{
	private final MarketDataType dataType;

	public Recipients(MarketDataType dataType) {
		this.dataType = dataType;
	}

	public MarketDataType getDataType() {
		return dataType;
	}

	@Override
	public String toString() {
		return dataType + " " + super.toString();
	}
}
