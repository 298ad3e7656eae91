package feature.configure.order;

import jfix.SecurityType;

/**
 * Which presets may name a clearing account and type: those of the products that can be
 * cleared away (stocks, options, futures, future options and warrants).
 */
final class ClearingSupport {

    private ClearingSupport() {
    }

    static boolean isSupported(SecurityType type) {
        return type == SecurityType.STK || type == SecurityType.OPT || type == SecurityType.FUT
                || type == SecurityType.FOP || type == SecurityType.WAR;
    }
}
