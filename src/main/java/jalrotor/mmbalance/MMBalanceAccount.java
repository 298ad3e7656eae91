package jalrotor.mmbalance;

import javax.swing.SwingConstants;

/**
 * The account (group) name column of the money manager balances.
 */
class MMBalanceAccount extends MMBalanceColumn {

    MMBalanceAccount() {
        super("Account", "MM_Account_Tip", 10, 25, SwingConstants.LEFT);
    }
}
