/*
 * Null object behind AbstractCellInfo.NONE: it reports no instrument data and does nothing when
 * asked to change. Instrument, contract, values and formatters come back as their own NONE
 * placeholders. Keep-alive, exchange and symbol come back as null and the description as an empty
 * string, while applyOrder and setActive are no-ops.
 */
package feature.fx.cell;

import jclient.Instrument2;
import jclient.record.KeepAlivePreference;

import jfix.ConidExchangePair;

import trader.common.UniqueQuoteSet;

final class NullCellInfo extends AbstractCellInfo {

    @Override
    public Instrument2 getData() {
        return Instrument2.NONE;
    }

    @Override
    public void applyOrder(UniqueQuoteSet order) {
    }

    @Override
    public boolean isVisible() {
        return false;
    }

    @Override
    public KeepAlivePreference getKeepAlive() {
        return null;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public PriceValue getSecondValue() {
        return PriceValue.NONE;
    }

    @Override
    public QuoteFormatter getSecondFormat() {
        return QuoteFormatter.NONE;
    }

    @Override
    public boolean isCompatible(int assetType) {
        return false;
    }

    @Override
    public boolean isEmpty() {
        // Returns false like the other checks, so isEmpty cannot spot this instance, whereas
        // isNotNull in the base class does, by identity.
        return false;
    }

    @Override
    public String getExchange() {
        return null;
    }

    @Override
    public void setActive(boolean wasInactive) {
    }

    @Override
    public ConidExchangePair getContract() {
        return ConidExchangePair.NONE;
    }

    @Override
    public String getDescription() {
        return "";
    }

    @Override
    public PriceValue getFirstValue() {
        return PriceValue.NONE;
    }

    @Override
    public QuoteFormatter getFirstFormat() {
        return QuoteFormatter.NONE;
    }

    @Override
    public boolean isLoaded() {
        return false;
    }

    @Override
    public String getSymbol() {
        return null;
    }
}
