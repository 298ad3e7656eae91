/*
 * Defines eight base display styles for quote cells, each paired with an alternate variant, and
 * picks one for an instrument. The choice uses the instrument's status, the model's checks and the
 * prices a PriceCalculator returns. classify compares a double level price with the bid, while
 * classifyBasic compares integer best bid and best ask. In both methods the alternate variant is
 * chosen when the status is active for the model's view. Each style supplies its brighter and
 * darker colours from a ColorModel.
 */
package feature.fx.cell;

import java.awt.Color;

import jclient.Instrument2;

public abstract class Indicator {

    public static final Indicator PRIMARY = new PrimaryIndicator();
    public static final Indicator SECONDARY = new SecondaryIndicator();
    public static final Indicator TERTIARY = new TertiaryIndicator();
    public static final Indicator QUATERNARY = new QuaternaryIndicator();
    public static final Indicator QUINARY = new QuinaryIndicator();
    public static final Indicator SENARY = new SenaryIndicator();
    public static final Indicator SEPTENARY = new SeptenaryIndicator();
    public static final Indicator OCTONARY = new OctonaryIndicator();
    /**
     * Each ALT constant wraps its base style.
     */
    public static final Indicator PRIMARY_ALT = new AlternateIndicator(PRIMARY);
    public static final Indicator SECONDARY_ALT = new AlternateIndicator(SECONDARY);
    public static final Indicator TERTIARY_ALT = new AlternateIndicator(TERTIARY);
    public static final Indicator QUATERNARY_ALT = new AlternateIndicator(QUATERNARY);
    public static final Indicator QUINARY_ALT = new AlternateIndicator(QUINARY);
    public static final Indicator SENARY_ALT = new AlternateIndicator(SENARY);
    public static final Indicator SEPTENARY_ALT = new AlternateIndicator(SEPTENARY);
    public static final Indicator OCTONARY_ALT = new AlternateIndicator(OCTONARY);
    // The neutral style, and the styles of a side whose size is above or below the other side's.
    public static final Indicator NONE = OCTONARY;
    public static final Indicator UP = QUINARY;
    public static final Indicator DOWN = SENARY;

    public abstract Color brighten(ColorModel cm);

    public abstract Color darken(ColorModel cm);

    public static Indicator classify(
            Instrument2 i,
            PriceCalculator calc,
            QuoteModel model) {

        // The active flag is computed once. It only chooses between a base style and its ALT,
        // never which base style is used.
        boolean active = i.getStatus().forView(model.getView()).isActive();

        Indicator target;

        // The checks run in priority order. A met status condition wins over the primary and
        // secondary checks, which in turn win over every price comparison.
        if (i.getStatus().hasCondition() && i.getStatus().getCondition().isMet()) {
            target = active
                    ? SEPTENARY_ALT
                    : SEPTENARY;

        } else if (model.checkPrimary(i)) {
            target = active
                    ? PRIMARY_ALT
                    : PRIMARY;

        } else if (model.checkSecondary(i)) {
            target = active
                    ? SECONDARY_ALT
                    : SECONDARY;
        } else {

            // A level of Double.MAX_VALUE is treated as no level, and with it the tertiary and
            // quaternary styles are skipped.
            double level = calc.getLevelPrice(
                    model,
                    i);
            if (level != Double.MAX_VALUE
                    && model.checkTertiary(i)) {

                target = active
                        ? TERTIARY_ALT
                        : TERTIARY;

            } else if (level != Double.MAX_VALUE
                    && !model.checkQuaternary(i)) {

                target = active
                        ? QUATERNARY_ALT
                        : QUATERNARY;

            } else {
                double bid = calc.getBidPrice(
                        model,
                        i);
                // Example: level 1.25 with bid 1.25 gives OCTONARY, level 1.30 with bid 1.25 gives
                // QUINARY, and level 1.20 with bid 1.25 gives SENARY. With level MAX_VALUE and bid
                // 1.25, both tests fail and the result is SENARY.
                if ((bid == Double.MAX_VALUE)
                        || (bid == level)) {

                    target = active
                            ? OCTONARY_ALT
                            : OCTONARY;
                } else if (level != Double.MAX_VALUE
                        && level > bid) {

                    target = active
                            ? QUINARY_ALT
                            : QUINARY;

                } else {

                    target = active
                            ? SENARY_ALT
                            : SENARY;
                }
            }
        }

        return target;
    }

    /**
     * Same result as classify, which it calls directly.
     */
    public static Indicator resolve(Instrument2 i, PriceCalculator calc, QuoteModel model) {
        return classify(i, calc, model);
    }

    /**
     * Classifies an instrument from its integer best bid and best ask levels.
     */
    public static Indicator classifyBasic(
            Instrument2 i,
            PriceCalculator calc,
            QuoteModel model) {

        int bestBid = calc.getBestBid(
                model,
                i);
        int bestAsk;


        boolean active = i.getStatus().forView(model.getView()).isActive();
        // The best ask is fetched only after the tertiary check has not returned.
        if ((bestBid != Integer.MAX_VALUE)
                && model.checkTertiary(i)) {

            Indicator target = active
                    ? TERTIARY_ALT
                    : TERTIARY;

            return target;
        }

        bestAsk = calc.getBestAsk(
                model,
                i);

        Indicator target;
        // Example: bid 105 with ask 100 gives QUINARY, and bid 100 with ask 105 gives SENARY. A
        // bid of 0, or a bid equal to the ask, gives OCTONARY.
        if ((bestBid != 0) && (bestAsk != bestBid) && (bestBid > bestAsk)) {

            target = active
                    ? QUINARY_ALT
                    : QUINARY;

        } else if ((bestBid != 0) && (bestAsk != bestBid)) {

            target = active
                    ? SENARY_ALT
                    : SENARY;

        } else {

            target = active
                    ? OCTONARY_ALT
                    : OCTONARY;
        }

        return target;
    }
}
