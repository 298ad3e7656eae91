/*
 * Holds the text and style shown in a quote cell. resolve classifies the instrument with
 * Indicator.classifyBasic, takes the best bid as the level and formats it with the instrument's
 * regular market-data provider for the quote's exchange. When the level, style and active flag all
 * match the previous formatter, that same object is returned instead of a new one.
 */
package feature.fx.cell;

import feature.market.CustomMarketDataProvider;
import feature.market.MarketDataProvider;

import jclient.TopView;
import jclient.Instrument2;

public class QuoteFormatter {

    /**
     * EMPTY has level 0, an empty label and the neutral style. NONE is the same object.
     */
    public static final QuoteFormatter EMPTY = new QuoteFormatter(0, "", Indicator.OCTONARY, false);
    public static final QuoteFormatter NONE = EMPTY;
    private final String label;
    private final int level;
    private final Indicator style;
    private final boolean flagged;

    public String getLabel() {
        return label;
    }

    public Indicator getStyle() {
        return style;
    }

    /**
     * getText and getIndicator return the same fields as getLabel and getStyle.
     */
    public String getText() {
        return label;
    }

    public Indicator getIndicator() {
        return style;
    }

    public static QuoteFormatter create(QuoteFormatter old, PriceQuote quote, QuoteModel model, PriceCalculator calc) {
        return resolve(old, quote, model, calc);
    }

    public static QuoteFormatter resolve(
            QuoteFormatter old,
            PriceQuote quote,
            QuoteModel model,
            PriceCalculator calc) {


        Instrument2 ideal = quote.getInstrument();
        // A missing or empty instrument returns EMPTY before any calculator call.
        if (Instrument2.isNullOrEmpty(ideal)) {
            return QuoteFormatter.EMPTY;
        }

        Indicator style = Indicator.classifyBasic(
                quote.getInstrument(),
                calc,
                model);

        int level = calc.getBestBid(
                model,
                quote.getInstrument());
        MarketDataProvider fmt = quote.getInstrument().getMarketData().getProvider(TopView.REGULAR, quote.getExchange());

        // A new formatter is built on the first call, when old is null, or when the bid level, the
        // style or the active flag differs. The label itself is not compared.
        if ((old == null)
                || (old.level != level)
                || (old.style != style)
                || (old.flagged != quote.isActive())) {

            QuoteFormatter quoteFormatter = new QuoteFormatter(
                    level,
                    formatLevel(fmt, level),
                    style,
                    quote.isActive());

            return quoteFormatter;
        }

        return old;
    }

    public QuoteFormatter(
            int level,
            String label,
            Indicator style,
            boolean flagged) {
        this.level = level;
        this.label = label;
        this.style = style;
        this.flagged = flagged;
    }

    private static String formatLevel(MarketDataProvider fmt, int level) {

        String ret;

        int tmpLevel;
        // Example: 12349 becomes 12350 before formatting, while 12340 stays as it is.
        if ((level != 0) && (level != Integer.MAX_VALUE) && ((level % 10) == 9)) {
            // a level ending in 9 is moved up to the next one
            tmpLevel = level + 1;

        } else {
            tmpLevel = level;

        }

        // A level of 0 gives an empty label. A provider receives the absolute value, so -125 is
        // formatted from 125. Without a provider, the plain fallback keeps "-125".
        if (tmpLevel != 0) {

            if (fmt != null) {

                if (fmt instanceof CustomMarketDataProvider) {

                    ret = CustomMarketDataProvider.formatCustom(Math.abs(tmpLevel));


                } else {

                    ret = fmt.format(Math.abs(tmpLevel));

                }

            } else {

                ret = "" + tmpLevel;

            }

        } else {
            ret = "";
        }

        return ret;
    }
}
