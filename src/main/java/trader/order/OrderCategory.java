package trader.order;

import java.util.Objects;

import jalrorio.ComboLeg;
import jalrorio.Flags;

import jclient.Instrument2;
import jclient.OpenOrder;

/**
 * The strategy that the legs of a combination order make, as the confirmation names it.
 */
public enum OrderCategory {
    SINGLE,
    VERTICAL,
    CALENDAR,
    STRADDLE,
    STRANGLE;

    /**
     * The strategy of a two-leg option combo: a vertical (one right and expiry, two strikes, one
     * leg bought and one sold), a calendar (one right and strike, two expiries, bought and sold), a
     * straddle (a call and a put of one strike and expiry, both bought or both sold) or a strangle
     * (as a straddle, of two strikes). Any other order is SINGLE.
     */
    public static OrderCategory of(OpenOrder order) {
        Flags legs = order == null ? null : order.getComboLegs();
        if (legs == null || legs.size() != 2) {
            return SINGLE;
        }
        ComboLeg first = legs.get(0);
        ComboLeg second = legs.get(1);
        Object firstRight = rightOf(first);
        Object secondRight = rightOf(second);
        if (firstRight == null || secondRight == null) {
            return SINGLE;
        }
        boolean sameExpiry = Objects.equals(first.getExpiry(), second.getExpiry());
        boolean sameStrike = strikeOf(first) == strikeOf(second);
        boolean sameSide = first.isLongLeg() == second.isLongLeg();
        if (firstRight.equals(secondRight)) {
            if (sameSide) {
                return SINGLE;
            }
            if (sameExpiry && !sameStrike) {
                return VERTICAL;
            }
            return !sameExpiry && sameStrike ? CALENDAR : SINGLE;
        }
        if (!sameExpiry || !sameSide) {
            return SINGLE;
        }
        return sameStrike ? STRADDLE : STRANGLE;
    }

    /** The right of the leg's option (of its contract, else of its definition); null for no option. */
    private static Object rightOf(ComboLeg leg) {
        Instrument2 instrument = leg.getInstrument();
        if (instrument != null) {
            return instrument.getRight();
        }
        char right = leg.getContract() == null ? 0 : leg.getContract().getRight();
        return right == 0 ? null : Character.valueOf(right);
    }

    private static double strikeOf(ComboLeg leg) {
        Instrument2 instrument = leg.getInstrument();
        return instrument != null ? instrument.getStrike() : leg.getContract().getStrike();
    }
}
