/*
 * Decides whether the owner panel turns the new UI on or off, using the "new_ui_flag" and
 * "new_fx_portfolio_flag" settings and the application default. It acts only when
 * ContractOptions.getFlags() returns null.
 */
package jalrotor;

import belvalio.CheckBoxConfiguration;

import jutils.Util;

class NewUiFlagChecker implements Runnable {
    final AccountPanelRef cell;

    NewUiFlagChecker(final AccountPanelRef cell) {
        this.cell = cell;
    }

    @Override
    public void run() {
        final Util[] flags = ContractOptions.getFlags();
        CheckBoxConfiguration checkBoxConfiguration = (CheckBoxConfiguration)this.cell.owner.getOrMakeContent().getSetting("new_ui_flag");
        // A missing or unchecked new_ui_flag falls through to enableNewUi. With it checked, a
        // checked FX setting returns without any change. Otherwise disableNewUi runs only when the
        // default is not enabled.
        if (flags == null) {
            newUiFlag: {
                if (checkBoxConfiguration != null) {
                    CheckBoxConfiguration cb = checkBoxConfiguration;
                    if (flags == null) {
                        if (!cb.isChecked()) {
                            break newUiFlag;
                        }
                        cb = (CheckBoxConfiguration)this.cell.owner.getOrMakeContent().getSetting("new_fx_portfolio_flag");
                    }
                    boolean b;
                    fxPortfolioFlag: {
                        // without an FX portfolio setting the application default decides
                        if (flags == null && cb == null) {
                            b = AccountPanel.getAppConfig().getSettings().getFlags().isEnabledByDefault();
                            break fxPortfolioFlag;
                        }
                        b = cb.isChecked();
                        if (flags == null) {
                            if (b) {
                                return;
                            }
                            b = AccountPanel.getAppConfig().getSettings().getFlags().isEnabledByDefault();
                        }
                    }
                    // No enable call exists on this path, so a true result leaves the current
                    // state as it is.
                    if (!b) {
                        AccountPanel.disableNewUi(this.cell.owner);
                    }
                    return;
                }
            }
            AccountPanel.enableNewUi(this.cell.owner);
        }
    }
}
