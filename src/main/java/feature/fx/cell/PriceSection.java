package feature.fx.cell;

import feature.fx.FxConfig;

import jclient.OptionQuote;

import trader.common.tag.Tag;

/**
 * One section of an average price cell's text: "label[price] " for the quote's instrument, in the
 * section's own format, while the settings show the section and the feed has sent the quote.
 */
abstract class PriceSection {

    private final Tag label;

    PriceSection(Tag label) {
        this.label = label;
    }

    void append(OptionQuote quote, StringBuilder text, FxConfig config) {
        if (quote == null || !isShown(config)) {
            return;
        }
        String price = format(quote);
        if (price != null) {
            // the info bar splits its text at spaces: the words of a section keep together
            text.append((label.getLabel() + '[' + price + ']').replace(' ', '\u00a0')).append(' ');
        }
    }

    /** Whether the settings show this section. */
    abstract boolean isShown(FxConfig config);

    /** The price of the quote's instrument in this section's format, null when there is none. */
    abstract String format(OptionQuote quote);
}
