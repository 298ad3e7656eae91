package feature.pb.data;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import jalrotor.def.AccountSpec;
import jclient.Instrument2;
import jclient.OpenOrder;

/**
 * The orders a portfolio builder plan places for one account, with the positions the plan holds.
 * An id that is not a number marks a plan that has not been saved yet.
 */
public class OrderPlan {
    private final double planId;
    private final AccountSettings accountSettings;
    private final List<OpenOrder> orders = new ArrayList<>();
    private final PortfolioHoldings positions = new PortfolioHoldings();

    public OrderPlan(double planId, AccountSpec account) {
        this.planId = planId;
        this.accountSettings = new AccountSettings(account);
    }

    public double getPlanId() {
        return planId;
    }

    public AccountSettings getAccountSettings() {
        return accountSettings;
    }

    public synchronized void addOrder(OpenOrder order) {
        orders.add(order);
    }

    public synchronized List<OpenOrder> getOrders() {
        return Collections.unmodifiableList(new ArrayList<>(orders));
    }

    public PortfolioHoldings getHoldings() {
        return positions;
    }

    /** @return the instruments the plan holds a position in */
    public Collection<Instrument2> getPositions() {
        return positions.getInstruments();
    }

    /** The account a plan's orders go to. */
    public static class AccountSettings {
        private final AccountSpec account;

        public AccountSettings(AccountSpec account) {
            this.account = account;
        }

        public AccountSpec getAccount() {
            return account;
        }
    }
}
