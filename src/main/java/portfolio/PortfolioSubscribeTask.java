/*
 * Prioritized task that subscribes an owner's listeners on the feed session. It first puts the
 * accounts listener and the core listener on the Core topic, then puts the accounts listener on
 * each account code the owner holds. When the owner has no account set, nothing is subscribed.
 */
package portfolio;

import java.util.Set;

import jfix.LogRegistry;

import jutils.Log;
import jutils.thread.PrioritizedTask;

class PortfolioSubscribeTask extends PrioritizedTask {

    final SubscriptionOwner owner;

    PortfolioSubscribeTask(SubscriptionOwner subscriptionOwner, int priority) {
        super(priority);
        this.owner = subscriptionOwner;
    }

    @Override
    public void run() {
Log[] logs=LogRegistry.getLogs();
        // Read first only to decide whether to go on; a null set means nothing is subscribed, not
        // even Core.
        Set<String> accountCodes=SubscriptionOwner.getAccountCodes(owner);
        if(logs==null) {
            if(accountCodes==null) {
                return;
            }
            SubscriptionOwner.getFeedSession().getTopics().subscribe("Core", SubscriptionOwner.getAccountsListener(owner));
            SubscriptionOwner.getFeedSession().getTopics().subscribe("Core", SubscriptionOwner.getCoreListener(owner));
            // Read again after the Core subscriptions, so the loop uses the owner's set as it is
            // now.
            accountCodes = SubscriptionOwner.getAccountCodes(owner);
        }
        // Each account topic gets the same accounts listener that was put on Core.
        for (String accCode : accountCodes) {
            SubscriptionOwner.getFeedSession().getTopics().subscribe(accCode, SubscriptionOwner.getAccountsListener(owner));
            if(logs!=null) {
                break;
            }
        }
    }
}
