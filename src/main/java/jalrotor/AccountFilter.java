/*
 * Decides whether portfolio records and account specs belong to the account chosen in the client's
 * account manager, and holds two shared filter instances for callers to reuse. Subclasses supply
 * matches. The static helpers read the selected or default account from the ClientApp singleton on
 * every call, so their results follow the current selection.
 */
package jalrotor;

import jalrotor.def.AccountSpec;

import jclient.ClientApp;

import jutils.Log;

import portfolio.PortfolioRecord;

import trader.common.activity.ActivityFilter;

public abstract class AccountFilter extends ActivityFilter {
    public static final AccountFilter ALL_FILTER = new AllAccountFilter();
    public static final AccountFilter SELECTED_FILTER = new SelectedAccountFilter();

    public void reset() {
    }

    public abstract boolean matches(PortfolioRecord record);

    /**
     * Rejects every account; a subclass that filters by account overrides it.
     */
    public boolean matchesAccount(AccountSpec account, boolean isPb) {
        return false;
    }

    public static boolean matchesPortfolio(PortfolioRecord pv) {
        return isAccountSelected(pv.getAccountSpec());
    }

    /**
     * Whether the spec names the user's primary account: the default account of the account
     * manager, whatever the model.
     */
    public static boolean isPrimary(AccountSpec account) {
        AccountSpec primary = ClientApp.getInstance().getAccountManager().getDefaultAccount();
        return account != null && primary.hasAccountCode() && Log.isEqual(primary.getAccountCode(), account.getAccountCode());
    }

    public static boolean isAccountSelected(AccountSpec account) {
        ClientApp app = ClientApp.getInstance();
        AccountSpec selAccount = app.getAccountManager().getSelectedAccount();
        if (selAccount.isAggregate()) {
            return selAccount.equals(account);
        } else {
            boolean selSubAccount = false;
            // When the selected account is a registered sub-account, every account matches,
            // including a null one.
            if (app.hasSubAccounts()) {
                selSubAccount = app.getSubAccountRegistry().isSubAccount(selAccount.getAccountCode());
            }

            if (selSubAccount) {
                return true;
            }

            // A null account is compared as a null code against the selected account's code.
            return Log.isEqual(selAccount.getAccountCode(), account == null ? null : account.getAccountCode());
        }
    }
}
