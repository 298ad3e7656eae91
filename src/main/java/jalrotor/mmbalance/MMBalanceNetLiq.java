package jalrotor.mmbalance;

import javax.swing.SwingConstants;

/**
 * The net liquidation column of the money manager balances: the group's total.
 */
class MMBalanceNetLiq extends MMBalanceColumn {

    MMBalanceNetLiq() {
        super("Net_Liquidation_Value", "MM_Net_Liquidation_Tip", 10, 26, SwingConstants.RIGHT);
    }
}
