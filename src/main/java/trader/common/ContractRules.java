package trader.common;

import jclient.Instrument2;

/**
 * Rules that sort the contracts of orders.
 */
public enum ContractRules {
    /** Contracts that the server restricts for the user. */
    RESTRICTED {
        @Override
        public boolean matches(Instrument2 contract) {
            return contract != null && contract.isRestricted();
        }
    };

    public abstract boolean matches(Instrument2 contract);
}
