package jalrotor.mmbalance;

import javax.swing.SwingConstants;

/**
 * The equity with loan value column of the money manager balances: the group's total.
 */
class MMBalanceEquityWithLoan extends MMBalanceColumn {

    MMBalanceEquityWithLoan() {
        super("Equity_With_Loan_Value", "MM_Equity_With_Loan_Tip", 10, 27, SwingConstants.RIGHT);
    }
}
