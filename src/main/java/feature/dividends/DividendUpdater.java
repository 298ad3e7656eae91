package feature.dividends;

import optionmodel.Expiry;

import trader.common.TraderException;
import trader.common.tag.Tag;

/**
 * Checks of the dates that the user enters for a dividend.
 */
public class DividendUpdater {

    private DividendUpdater() {
    }

    /**
     * Refuses a date outside the given bounds (each may be null for no bound) with the given
     * message: a date before earliest or after latest, or a missing date unless optional.
     */
    public static void validateDate( Expiry latest, Expiry earliest, Expiry date, Tag error, boolean optional, Object source)
            throws TraderException {
        if (date == null) {
            if (!optional) {
                throw new TraderException( error, source);
            }
            return;
        }
        if ((earliest != null && date.compareTo( earliest) < 0) || (latest != null && date.compareTo( latest) > 0)) {
            throw new TraderException( error, source);
        }
    }
}
