package jalrotor.mmbalance;

import javax.swing.SwingConstants;

/**
 * The cash column of the money manager balances: the group's total.
 */
class MMBalanceCash extends MMBalanceColumn {

    MMBalanceCash() {
        super("Total_Cash_Balance", "MM_Cash_Tip", 10, 28, SwingConstants.RIGHT);
    }
}
