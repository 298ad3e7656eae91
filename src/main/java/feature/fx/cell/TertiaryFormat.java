package feature.fx.cell;

import feature.fx.FxConfig;

import jclient.OptionQuote;

import trader.common.tag.Tag;

/**
 * The third section of the average price: in plain decimals.
 */
class TertiaryFormat extends PriceSection {

    TertiaryFormat(Tag label) {
        super(label);
    }

    @Override
    boolean isShown(FxConfig config) {
        return config.isTertiaryShown();
    }

    @Override
    String format(OptionQuote quote) {
        return AveragePriceCell.formatPriceText(quote.instrument(), false, false, false);
    }
}
