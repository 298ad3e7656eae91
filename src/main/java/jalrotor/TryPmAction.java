package jalrotor;

import trader.action.ActionContext;
import trader.action.BasicAction;

/**
 * The account's "Try PM" action (TryPmToolbar): offered while the shown account has the portfolio
 * margin what-if and security definitions enabled.
 */
class TryPmAction extends BasicAction implements ActionContext {
    private boolean complete;
    private boolean securityDefEnabled;

    TryPmAction() {
        super("Try_PM");
        setEnabled(false);
    }

    /** Whether the account's what-if portfolio margin is enabled. */
    void setComplete(boolean complete) {
        this.complete = complete;
        setEnabled(this.complete && this.securityDefEnabled);
    }

    void setSecurityDefEnabled(boolean enabled) {
        this.securityDefEnabled = enabled;
        setEnabled(this.complete && this.securityDefEnabled);
    }
}
