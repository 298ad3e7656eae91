package jalrotor.summary;

import jalrotor.def.AccountSpec;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jclient.ClientApp;

import jfix.FixModelSummaryRequest;

import trader.order.RequestScope;

/**
 * A subscription to the summary values of an account or of the accounts a group spec stands for:
 * one summary request a account, whose answers name the request they answer.
 */
public class AccountSummary
{
    /** The accounts asked for, by the id of their request. */
    private final Map<String, AccountSpec> requests = new ConcurrentHashMap<String, AccountSpec>();

    /**
     * Asks for the values of each account of the spec (the answer carries all of them, tags
     * among them); withModel asks for the spec's model rather than the account's own values. An
     * earlier subscription ends first.
     */
    public void subscribe(AccountSpec spec, List<String> tags, boolean withModel, RequestScope scope)
    {
        unsubscribe();
        ClientApp app = ClientApp.getInstance();
        List<String> accounts = spec.isAggregate() || !spec.hasAccountCode()
                ? app.getAccountManager().getAccountCodes(null)
                : Collections.singletonList(spec.getAccountCode());
        for (String account : accounts)
        {
            String model = withModel ? spec.getModel() : null;
            FixModelSummaryRequest request = new FixModelSummaryRequest(account, model, FixModelSummaryRequest.DataType.VALUES);
            requests.put(String.valueOf(request.getRequestId()), new AccountSpec(account, model));
            app.sendRequest(request);
        }
    }

    /** Ends the subscription: answers to its requests are no longer taken. */
    public void unsubscribe()
    {
        requests.clear();
    }

    /** Whether the answer with the request id answers this subscription. */
    public boolean hasRequest(String requestId)
    {
        return requestId != null && requests.containsKey(requestId);
    }

    /** Whether the subscription asked for the account (its code). */
    public boolean hasAccount(String accountId)
    {
        for (AccountSpec spec : requests.values())
        {
            if (spec.getAccountCode() != null && spec.getAccountCode().equals(accountId))
            {
                return true;
            }
        }
        return false;
    }

    /** The spec that the subscription asked for under the account of the given spec; the spec itself when it asked for none. */
    public AccountSpec resolveSpec(AccountSpec spec)
    {
        if (spec != null)
        {
            for (AccountSpec asked : requests.values())
            {
                if (asked.getAccountCode() != null && asked.getAccountCode().equals(spec.getAccountCode()))
                {
                    return asked;
                }
            }
        }
        return spec;
    }
}
