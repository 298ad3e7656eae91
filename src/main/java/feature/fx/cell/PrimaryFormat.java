package feature.fx.cell;

import feature.fx.FxConfig;

import jclient.OptionQuote;

import trader.common.tag.Tag;

/**
 * The first section of the average price: formatted by the market rules of the instrument.
 */
class PrimaryFormat extends PriceSection {

    PrimaryFormat(Tag label) {
        super(label);
    }

    @Override
    boolean isShown(FxConfig config) {
        return config.isPrimaryShown();
    }

    @Override
    String format(OptionQuote quote) {
        return AveragePriceCell.formatPriceText(quote.instrument(), false, true, true);
    }
}
