package trader.common;

import jclient.Instrument;
import jclient.Instrument2;

import jibtypes.OrderType;

/**
 * Sorts instruments and order types by what an order on them allows.
 */
public enum OrderClassifier {
    /** Any defined instrument. */
    DEFAULT {
        @Override
        public boolean matches(Instrument2 instrument) {
            return !Instrument.isEmpty(instrument);
        }
    },
    /** Instruments that the server restricts: the plain size modes are not offered for them. */
    FILTER {
        @Override
        public boolean matches(Instrument2 instrument) {
            return instrument != null && instrument.isRestricted();
        }
    },
    /** Instruments whose trailing amount may be given in another unit: all but combos. */
    UNIT_SELECTABLE {
        @Override
        public boolean matches(Instrument2 instrument) {
            return instrument != null && !instrument.isCombo();
        }
    };

    private static final String AUTO_ROUTE_EXCHANGE = "SMART";

    public abstract boolean matches(Instrument2 instrument);

    /**
     * Whether an order of the type is placed for one account, so that the clearing account code
     * applies: every type but the empty ones.
     */
    public boolean isAccountSpecific(OrderType orderType) {
        return orderType != null && orderType != OrderType.NONE && orderType != OrderType.UNSET;
    }

    /**
     * Whether orders on the instrument are routed by the server rather than to a chosen exchange.
     */
    public static boolean isAutoRouted(Instrument instrument) {
        return instrument instanceof Instrument2
            && AUTO_ROUTE_EXCHANGE.equalsIgnoreCase(((Instrument2)instrument).getExchange());
    }
}
