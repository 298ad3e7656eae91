package feature.pb.data;

import trader.order.ExportablePosition;
import trader.order.Unit;

/**
 * The state of the account that a plan runs for: whether it is active (it holds positions of the
 * model) and its cash balance.
 */
public class AccountState {

    private final boolean active;
    private final double balance;

    public AccountState(boolean active, double balance) {
        this.active = active;
        this.balance = balance;
    }

    public boolean isActive() {
        return active;
    }

    /** @return the cash balance, an amount of currency */
    public ExportablePosition getBalance() {
        return new ExportablePosition(balance, Unit.CURRENCY);
    }
}
