package feature.partitions;

import jalrotor.def.AccountSpec;

/**
 * An investor of the portfolio builder: an account, and how many positions it holds.
 */
public class Investor {
    private final AccountSpec account;
    private final int positionCount;

    public Investor(AccountSpec account, int positionCount) {
        this.account = account;
        this.positionCount = positionCount;
    }

    public AccountSpec getAccount() {
        return account;
    }

    public boolean hasPositions() {
        return positionCount > 0;
    }
}
