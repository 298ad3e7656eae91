package trader.exercise.entry;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jalrotor.def.AccountSpec;

import jclient.OpenOrder;

import jutils.Log;

/**
 * The exercise orders entered for accounts. The order of an account is watched until the
 * clearing house takes or refuses it; a refusal is kept with its reason, which the log tells.
 */
public class ExerciseRejections {

    private final Map<AccountSpec, String> rejections = new ConcurrentHashMap<AccountSpec, String>();

    /** Watches the account's exercise order until it is accepted, rejected or cancelled. */
    public void watch(AccountSpec account, OpenOrder order) {
        rejections.remove(account);
        order.addListener(new RejectionWatcher(account, this));
    }

    public void reject(AccountSpec account, String reason) {
        rejections.put(account, reason);
        Log.warn("exercise order of " + account + " rejected: " + reason); // $NON-NLS-1$
    }

    /** Why the account's exercise order was refused; null while it was not. */
    public String getRejection(AccountSpec account) {
        return rejections.get(account);
    }
}
