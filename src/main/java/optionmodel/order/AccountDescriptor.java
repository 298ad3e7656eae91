package optionmodel.order;

import jclient.ClientApp;

import jfix.AccountDetails;

/**
 * Describes an account (a sub-account of an execution) by what the server sent for it.
 */
public final class AccountDescriptor {

    private AccountDescriptor() {
    }

    /**
     * The account's display name (its label, else its id) when the server sent its details; else
     * the account id itself.
     */
    public static String describe(String account) {
        ClientApp app = ClientApp.getInstance();
        AccountDetails details = app == null ? null : app.getAccountDetails(account);
        return details == null ? account : details.displayName();
    }
}
