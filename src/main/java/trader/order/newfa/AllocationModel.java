package trader.order.newfa;

import javax.swing.DefaultComboBoxModel;

import jalrotor.AccountOrGroup;

/**
 * The targets an order may be allocated to (its account, the advisor's groups and profiles) and
 * the one chosen.
 */
public class AllocationModel extends DefaultComboBoxModel<AccountOrGroup> {

    /** Stands for no choice: neither a group nor a profile. */
    public static final AccountOrGroup NONE = new AccountOrGroup("", false, false);

    /** The chosen target; NONE when nothing is chosen. */
    public AccountOrGroup getSelectedType() {
        Object selected = getSelectedItem();
        return selected instanceof AccountOrGroup ? (AccountOrGroup) selected : NONE;
    }
}
