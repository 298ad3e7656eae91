package optionmodel;

import jccp.MarketDataType;

import jclient.DataConsumer;

/**
 * A consumer of a market data registry that subscribes to market data of its own: it says which
 * types it handles.
 */
public interface Subscription extends DataConsumer {

   boolean handlesType(MarketDataType type);
}
