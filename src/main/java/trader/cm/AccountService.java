package trader.cm;

import java.util.Map;

import jalrotor.KeyValuePair;
import jalrotor.def.AccountSpec;

import jclient.ClientApp;

/**
 * The selected account as the bot's commands read it: its currency, whether it trades on margin,
 * its values (an AccountPosition) and their updates.
 */
public class AccountService {

    /** Hears that a value of the account arrived. */
    public interface Listener extends Runnable {
    }

    static final String MARGIN_REQUIREMENT = "MaintMarginReq";

    private final ClientApp app;

    public AccountService(ClientApp app) {
        this.app = app;
    }

    public String getCurrency() {
        return app.getConfig().getAccountCurrency();
    }

    public AccountSpec getSelectedAccount() {
        return app.getAccountManager().getSelectedAccount();
    }

    /** True when the account's values report a margin requirement. */
    public boolean hasMargin() {
        return app.getConfig().getAccountValues().getValues().containsKey(MARGIN_REQUIREMENT);
    }

    /** The values that the account updates gave so far (the session's account). */
    public AccountPosition getPosition(AccountSpec account) {
        Map<String, KeyValuePair> values = app.getConfig().getAllAccountValues().getValues();
        return new AccountPosition(account, values);
    }

    public void subscribe(Listener listener) {
        app.getConfig().addValueListener(listener);
    }

    public void unsubscribe(Listener listener) {
        app.getConfig().removeValueListener(listener);
    }
}
