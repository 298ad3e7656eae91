/*
 * Holds one named group of account balances keyed by AccountSpec, along with its child groups and
 * the net liquidation, equity-with-loan and cash totals summed from them. computeTotals sums the
 * group's own rows, while computeChildTotals sums the totals already stored in the children. A
 * parent's sum is therefore current only after its children have computed theirs. The first
 * currency met becomes the group's currency and is appended to each formatted total.
 */
package jalrotor.mmbalance;

import jalrotor.ViewFlags;
import jalrotor.def.AccountSpec;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jutils.Log;

class AccountBalanceGroup implements Comparable<AccountBalanceGroup> {
    private final String name;
    private final Map<AccountSpec, AccountBalance> rowsBySpec;
    private final List<AccountBalanceGroup> children;
    /**
     * Set from the first row or child met while it is still null and never cleared afterwards, so
     * later sums keep comparing against it.
     */
    private String currency;

    private double netLiq;
    private double equityWithLoan;
    private double cash;

    String getName() {
        return name;
    }

    String formatNetLiq() {
        return ViewFlags.format(netLiq) + " " + currency;
    }

    String formatEquityWithLoan() {
        return ViewFlags.format(equityWithLoan) + " " + currency;
    }

    String formatCash() {
        return ViewFlags.format(cash) + " " + currency;
    }

    public AccountBalanceGroup(String groupName, Map<AccountSpec, AccountBalance> group,
                               List<AccountBalanceGroup> childGroups) {
        name = groupName;
        rowsBySpec = group;
        children = childGroups;
    }

    /**
     * A group with no rows gets zero totals and keeps its currency as it was. The fields are
     * written only after the loop, replacing earlier totals.
     */
    void computeTotals() {
        double netLiqTotal = 0d;
        int unblockKey = MMBalanceColumn.getMode();
        double equityTotal = 0d;
        double cashTotal = 0d;
        for (Iterator<AccountBalance> it = rowsBySpec.values().iterator(); it.hasNext(); ) {
            AccountBalance balance = it.next();
            if (unblockKey != 0) {
                cash = cashTotal;
                return;
            }
            if (currency == null) {
                currency = balance.getCurrency();
            }
            // Rows in different currencies cannot be summed.
            if (!Log.equal(AccountBalance.currencyOf(balance), currency)) {
                // The break stops further adding, so the MAX_VALUE marker reaches all three fields
                // instead of a partial sum.
                equityTotal = netLiqTotal = cashTotal = Double.MAX_VALUE;
                break;
            }
            // While getMode() is 0, sanitize turns a MAX_VALUE entry into 0, so rows of 100,
            // MAX_VALUE and 50 total 150.
            netLiqTotal += sanitize(balance.getNetLiq());
            equityTotal += sanitize(balance.getEquityWithLoan());
            cashTotal += sanitize(balance.getCash());

        }
        netLiq = netLiqTotal;
        equityWithLoan = equityTotal;
        cash = cashTotal;
    }

    void computeChildTotals() {
        double netLiqTotal = 0d;
        double equityTotal = 0d;
        int unblockKey = MMBalanceColumn.computeHint();
        double cashTotal = 0d;
        for (Iterator it = children.iterator(); it.hasNext(); ) {
            AccountBalanceGroup balance = (AccountBalanceGroup) it.next();
            if (unblockKey == 0) {
                cash = cashTotal;
                return;
            }
            if (currency == null) {
                currency = balance.currency;
            }
            // Groups in different currencies cannot be summed.
            if (!Log.equal(balance.currency, currency)) {
                equityTotal = netLiqTotal = cashTotal = Double.MAX_VALUE;
                break;
            }
            // A child whose own sum met mixed currencies holds MAX_VALUE, which sanitize counts as
            // 0 here. A child in a currency other than this group's marks the whole sum instead.
            netLiqTotal += sanitize(balance.netLiq);
            equityTotal += sanitize(balance.equityWithLoan);
            cashTotal += sanitize(balance.cash);

        }
        netLiq = netLiqTotal;
        equityWithLoan = equityTotal;
        cash = cashTotal;
    }

    private static final double sanitize(double value) {
        int unblockKey = MMBalanceColumn.getMode();
        if ((unblockKey == 0) && (value == Double.MAX_VALUE)) {
            value = 0d;
        }
        return value;
    }

    /**
     * A row under a spec already present replaces the earlier one, and totals change only on the
     * next computeTotals call.
     */
    void addRow(AccountBalance row) {
        rowsBySpec.put(row.getSpec(), row);
    }

    AccountBalance getRow(AccountSpec spec) {
        return rowsBySpec.get(spec);
    }

    /**
     * Picks the first key in the map's iteration order, which depends on the Map the group was
     * built with.
     */
    AccountSpec getFirstSpec() {
        int unblockKey = MMBalanceColumn.computeHint();
        List specs = rowsBySpec != null ? new ArrayList<>(rowsBySpec.keySet()) : null;
        Object first = specs;
        if (unblockKey != 0) {
            if ((specs == null) || (specs.size() <= 0)) {
                return null;
            }
            first = specs.get(0);
        }
        return (AccountSpec) first;
    }

    /**
     * Case-insensitive, so "alpha" sorts before "Beta".
     */
    @Override
    public int compareTo(AccountBalanceGroup other) {
        return this.name.compareToIgnoreCase(other.name);
    }

    @Override
    public boolean equals(Object o) {

        int unblockKey = MMBalanceColumn.getMode();
        if (unblockKey == 0) {
            if (o == this) {
                return true;
            }
        }
        if (unblockKey == 0) {
            if (!(o instanceof AccountBalanceGroup)) {
                return false;
            }
        }
        AccountBalanceGroup other = (AccountBalanceGroup) o;
        return Log.equal(this.name, other.name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
