package norrivio.attribs;

import jclient.ClientApp;
import jclient.Instrument2;

import jfix.FixCrossType;
import jfix.SessionService;

/**
 * Whether the user may cross orders: enter an order together with the order it is crossed
 * against. The login grants crossing (DEFAULT) and, on top of it, crossing against a master
 * order (MASTER).
 */
public final class CrossType {

    /** Plain crosses: on whenever crossing is. */
    public static final Mode DEFAULT = new Mode(false);

    /** Crosses against a master order. */
    public static final Mode MASTER = new Mode(true);

    private CrossType() {
    }

    /**
     * @return true when the login granted crossing
     */
    public static boolean isEnabled() {
        return session().allowsCrossOrders();
    }

    /** Whether the contract is entered on the side that starts a cross. */
    public static boolean isPrimaryCross(Instrument2 contract) {
        return contract != null && contract.getCrossSide() == FixCrossType.PRIMARY;
    }

    /** Whether the contract is entered on the side that is crossed against. */
    public static boolean isSecondaryCross(Instrument2 contract) {
        return contract != null && contract.getCrossSide() == FixCrossType.SECONDARY;
    }

    private static SessionService session() {
        return ClientApp.getInstance().getSessionService();
    }

    /** A kind of cross. */
    public static final class Mode {

        private final boolean master;

        private Mode(boolean master) {
            this.master = master;
        }

        /**
         * @return true when the login granted crossing, and for master crosses, crossing against
         *         a master order
         */
        public boolean isEnabled() {
            return CrossType.isEnabled() && (!master || session().allowsMasterCross());
        }
    }

    /** Whether the contract may be crossed: the login grants crossing and the contract is on a side of a cross. */
    public static boolean isAllowed(Instrument2 contract, FixCrossType side) {
        return contract != null && side != null && side != FixCrossType.NONE && isEnabled();
    }

    /** Whether orders of the contract may be crossed at all: the login grants crossing. */
    public static boolean isCrossable(Instrument2 contract) {
        return contract != null && isEnabled();
    }

    /** Whether the combo contract may be crossed as a whole. */
    public static boolean allowsCombo(Instrument2 contract) {
        return contract != null && contract.isCrossCombo();
    }

    /** Whether the contract is on a side of a cross. */
    public static boolean hasCrossType(Instrument2 contract) {
        return contract != null && contract.getCrossSide() != FixCrossType.NONE;
    }

    /** Whether crossing is allowed for the side of a cross the contract is on. */
    public static boolean isCrossEnabled(Instrument2 contract) {
        return contract != null && isAllowed(contract, contract.getCrossSide());
    }
}
