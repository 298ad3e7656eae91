package feature.slb;

import feature.market.MarketView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import jclient.Instrument2;
import jclient.TopView;
import jclient.record.KeepAlivePreference;

/**
 * Prices in the securities lending modes: a lending rate in percent, with up to four decimals.
 */
abstract class SlbRateView extends MarketView {
    SlbRateView(Instrument2 contract, TopView topView, KeepAlivePreference keepAlive) {
        super(contract, topView, keepAlive);
    }

    @Override
    public String formatPrice(double rate) {
        return isUnset(rate) ? "" : new DecimalFormat("0.00##", DecimalFormatSymbols.getInstance(Locale.US)).format(rate) + "%";
    }
}
