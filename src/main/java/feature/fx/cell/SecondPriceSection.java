package feature.fx.cell;

import feature.fx.FxConfig;

import jclient.OptionQuote;

import trader.common.tag.Tag;

/**
 * The second section of the average price: in the default format where the instrument's rules
 * have no format of their own.
 */
class SecondPriceSection extends PriceSection {

    SecondPriceSection(Tag label) {
        super(label);
    }

    @Override
    boolean isShown(FxConfig config) {
        return config.isSecondaryShown();
    }

    @Override
    String format(OptionQuote quote) {
        return AveragePriceCell.formatPriceText(quote.instrument(), true, false, true);
    }
}
