package jalrotor.base;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jalrotor.AccountNode;
import jalrotor.def.AccountSpec;

/**
 * Waits for an account that was not in the account directory yet: once it arrives, fills the
 * model with the account's rows as the view settings stood when it was asked for.
 */
class AccountListener implements ChangeListener {

    private final AccountTableModel model;
    private final AccountSpec spec;
    private final boolean showDefaultAccount;
    private final boolean showEmptyAccounts;
    private final boolean showZeroLines;

    AccountListener(AccountTableModel model, AccountSpec spec, boolean showDefaultAccount,
            boolean showEmptyAccounts, boolean showZeroLines) {
        this.model = model;
        this.spec = spec;
        this.showDefaultAccount = showDefaultAccount;
        this.showEmptyAccounts = showEmptyAccounts;
        this.showZeroLines = showZeroLines;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        List<AccountRow> rows = new ArrayList<>();
        for (AccountNode node : model.selectAccounts(spec)) {
            if ((showDefaultAccount || !node.isSummaryHidden())
                    && (showEmptyAccounts || !node.isDetailHidden())
                    && (showZeroLines || !node.isEmptyHidden())) {
                rows.add(new AccountRow(node, spec, false));
            }
        }
        AccountTableModel.applyRows(model, rows);
    }
}
