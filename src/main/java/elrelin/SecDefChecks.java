package elrelin;

/**
 * Provides static methods to analyse instruments as to their eligiblity for types of security definition requests.
 * 
 *
 */
public class SecDefChecks {
    /**
     * Checks if an instrument is eligible for a security definition request.
     * Unless the check is made for treasuries, INR instruments traded on NSE or BSEI are excluded.
     * A spread needs contract info that allows spreads, any other instrument contract info that allows single instruments.
     * Instruments on the long side are never eligible.
     * @param i instrument to check
     * @param isTreasury skips the exclusion of INR instruments on NSE or BSEI
     * @return true if satisfying all aforementioned requirements
     */
    public static boolean isEligible(SecDefInstrument i, boolean isTreasury) {
        if(null != i) {
            // Only INR instruments on NSE or BSEI are excluded. INR elsewhere, or another currency
            // on NSE, passes. A null currency passes because "INR".equals handles null.
            if(isTreasury || !"INR".equals(i.getCurrency()) || !(i.isOnExchange("NSE") || i.isOnExchange("BSEI"))) {
                // Null contract info makes the instrument ineligible.
                if(null != i.getContractInfo()) {
                    if(i.isSpread()) {
                        if(!i.getContractInfo().allowsSpread()) {
                            return false;
                        }
                    } else if(!i.getContractInfo().allowsSingle()) {
                        return false;
                    }
                    // The long-side test is reached only after the spread or single check has
                    // passed.
                    return !i.isLongSide();
                }
            }
        }
        
        return false;
    }
}
