package jalrotor.mmbalance;

import jalrotor.def.AccountSpec;

/**
 * The balances of one account that the money manager balance table sums per group: net
 * liquidation, equity with loan value and cash, in the account's currency. Double.MAX_VALUE marks
 * a balance not received yet.
 */
class AccountBalance {
    private final AccountSpec spec;
    private final String currency;
    private final double netLiq;
    private final double equityWithLoan;
    private final double cash;

    AccountBalance(AccountSpec spec, String currency, double netLiq, double equityWithLoan, double cash) {
        this.spec = spec;
        this.currency = currency;
        this.netLiq = netLiq;
        this.equityWithLoan = equityWithLoan;
        this.cash = cash;
    }

    static String currencyOf(AccountBalance balance) {
        return balance.currency;
    }

    AccountSpec getSpec() {
        return spec;
    }

    String getCurrency() {
        return currency;
    }

    double getNetLiq() {
        return netLiq;
    }

    double getEquityWithLoan() {
        return equityWithLoan;
    }

    double getCash() {
        return cash;
    }
}
