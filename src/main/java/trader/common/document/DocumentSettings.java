package trader.common.document;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jclient.ClientApp;

import jalrotor.def.AccountSpec;

/**
 * The account that each kind of document (a window, by its id) was last set to. A document that
 * has none yet gets the default account of the session.
 */
public final class DocumentSettings {

    private static final Map<Integer, AccountSpec> ACCOUNTS = new ConcurrentHashMap<Integer, AccountSpec>();

    private DocumentSettings() {
    }

    public static AccountSpec getAccountSpec(int documentId) {
        AccountSpec spec = ACCOUNTS.get(documentId);
        return spec != null ? spec : ClientApp.getInstance().getDefaultAccount();
    }

    /** Remembers the account of a document; null forgets it. */
    public static void setAccountSpec(int documentId, AccountSpec spec) {
        if (spec == null) {
            ACCOUNTS.remove(documentId);
        } else {
            ACCOUNTS.put(documentId, spec);
        }
    }
}
