package brokerage;

import talrenex.CashBalance;

/**
 * Visits the cash balances of the accounts, one at a time.
 */
public interface BalanceVisitor
{
    void visit( CashBalance balance);
}
