package feature.slb;

import feature.market.MarketDataProvider;

import jclient.Instrument2;
import jclient.TopView;
import jclient.record.KeepAlivePreference;

import jmarketrules.QuantityFormats;

/**
 * Sizes in the securities lending modes: the shares available to borrow, grouped.
 */
public class SlbDisplay extends MarketDataProvider {
    public SlbDisplay(Instrument2 instrument, TopView topView, KeepAlivePreference keepAlive) {
        super(instrument, topView, keepAlive);
    }

    @Override
    public String format(int size) {
        return QuantityFormats.WHOLE.format(size);
    }
}
