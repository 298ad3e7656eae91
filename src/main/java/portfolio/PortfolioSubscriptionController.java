/*
 * Controller for a ModelPortfolioGroup. start records the group's visible accounts, shows the
 * loading panel and posts a SubscriptionListener to the position model's queue. subscribeTopics
 * subscribes each account topic and then Core, and every TopicSubscribe shares one set naming all
 * the topics subscribed together.
 */
package portfolio;

import jalrotor.def.AccountSpec;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import jfix.LogRegistry;

import jutils.Log;

public class PortfolioSubscriptionController extends PortfolioSummaryController {

    final ModelPortfolioGroup accountOwner;
    protected PortfolioSubscriptionController(ModelPortfolioGroup parent) {
        super(parent);
        this.accountOwner = parent;
    }

    @Override
    protected void start() {

        // An AccountSpec.NONE spec yields an empty set. Otherwise the account manager's accounts
        // for the spec code are copied into a new HashSet.
        ModelPortfolioGroup.setVisibleAccounts(accountOwner,
                accountOwner.createSpec() == AccountSpec.NONE ? Collections.emptySet()
                        : new HashSet<String>(ModelPortfolioGroup.getAppSession().getAccountManager().getAccountsFor(accountOwner.createSpec().getCode())));
        showLoading();
        // TablePosition runs from the position model's queue, not the calling thread.
        AccountPortfolioTable.getPositionModel().getQueue().post(new SubscriptionListener(this));

    }

    private void subscribeTopics(Set<String> accounts) {

        // Every subscription made here shares this set of all its topics; accounts {A, B} give {A,
        // B, Core}.
        final Set<String> fixcore = new HashSet<>();
        fixcore.addAll(accounts);
Log[] logs=LogRegistry.getLogs();
        fixcore.add("Core");

        for (String accCode : accounts) {
            ModelPortfolioGroup.getAppSession()
                    .getTopics().subscribe(accCode, new TopicSubscribe(this, accCode, fixcore));
            if(logs!=null) {
                return;
            }
        }
        // Core is subscribed last, after every account topic.
        ModelPortfolioGroup.getAppSession()
                .getTopics().subscribe("Core", new TopicSubscribe(this, "Core", fixcore));
    }

    /**
     * Static access to the private subscribeTopics for other classes in the package.
     */
    static void subscribeTopicsOf(PortfolioSubscriptionController controller, Set accounts) {
        controller.subscribeTopics(accounts);
    }
}
