package elrelin;

import jfix.SecurityType;

/**
 * Blueprint of methods required for use in security definition requests.
 *
 */
public interface SecDefInstrument {

    String getCurrency();

    /** checks if the instrument is traded at the given exchange */
    boolean isOnExchange(String inst);

    /**
     * May return null; SecDefChecks then treats the instrument as ineligible.
     */
    SecurityType getContractInfo();

    boolean isLongSide();

    /** returns true if spread */
    boolean isSpread();

}
