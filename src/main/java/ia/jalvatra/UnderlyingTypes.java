package ia.jalvatra;

import jfix.SecurityType;

/** The kinds of underlying whose skews the feed subscribes differently. */
final class UnderlyingTypes {
    private UnderlyingTypes() {
    }

    /** An index has a global and an index skew; other underlyings take skews from futures. */
    static boolean isIndex(SecurityType type) {
        return type == SecurityType.IND;
    }
}
