package portfolio;

import java.util.Set;

import jclient.ClientApp;

/**
 * Holds a portfolio's account subscriptions: the account codes it follows, the listener of the
 * accounts' values and the listener of the "Core" values (PortfolioSubscribeTask subscribes them).
 */
class SubscriptionOwner {
    private volatile Set<String> accountCodes;
    private final AccountTopics.Listener accountsListener;
    private final AccountTopics.Listener coreListener;

    SubscriptionOwner(AccountTopics.Listener accountsListener, AccountTopics.Listener coreListener) {
        this.accountsListener = accountsListener;
        this.coreListener = coreListener;
    }

    /** The codes to follow; null while they are not known. */
    void setAccountCodes(Set<String> codes) {
        this.accountCodes = codes;
    }

    static Set<String> getAccountCodes(SubscriptionOwner owner) {
        return owner.accountCodes;
    }

    /** The session whose account topics are subscribed. */
    static ClientApp getFeedSession() {
        return ClientApp.getInstance();
    }

    static AccountTopics.Listener getAccountsListener(SubscriptionOwner owner) {
        return owner.accountsListener;
    }

    static AccountTopics.Listener getCoreListener(SubscriptionOwner owner) {
        return owner.coreListener;
    }
}
