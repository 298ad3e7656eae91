package feature.company;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import jclient.ClientApp;
import jclient.ContractLookup;
import jclient.ResponseHandler;

import jfix.FixMessage;
import jfix.FixMessageBase;
import jfix.SecurityType;

import elrelin.BatchDefinition;
import elrelin.CachedValue;
import elrelin.DefinitionList;

import jutils.Log;

/**
 * The company search: the whole text is searched as a symbol or a company name through the
 * session's contract requests (a security definition request). Each answer reaches the callback twice, first the definitions
 * found (show), then a message that lists each symbol found with its security types (onResult),
 * its request key (322) being the key that search returned. A request that fails ends with
 * onStatus. Unless all companies are asked for, only the symbols that have a stock are listed.
 */
public class CompanySearchService {

    private final Map<String, Pending> pending = new ConcurrentHashMap<String, Pending>();
    private final AtomicInteger ids = new AtomicInteger();
    private volatile boolean allCompanies;

    public void setAllCompanies(boolean allCompanies) {
        this.allCompanies = allCompanies;
    }

    /**
     * @return the key that the answer's message carries
     */
    public String search(String text, CompanySearchCallback callback) {
        String key = "company." + ids.incrementAndGet();
        pending.put(key, new Pending(text, callback));
        ClientApp.getInstance().contractRequests().request(new jfix.SecDefRequest(text, null, null, 0), new Answer(key));
        return key;
    }

    /**
     * A search whose answer is kept as the session's contracts; the callback gets it as search
     * hands it on.
     */
    public void backgroundSearch(String text, CompanySearchCallback callback) {
        search(text, callback);
    }

    /** Drops the searches of the text that the callback waits for: their answers are not handed on. */
    public void cancel(String text, CompanySearchCallback callback) {
        for (Iterator<Pending> it = pending.values().iterator(); it.hasNext();) {
            Pending search = it.next();
            if (search.callback == callback && search.text.equalsIgnoreCase(text)) {
                it.remove();
            }
        }
    }

    /** The message that lists each symbol of the definitions with its security types (';'-joined). */
    FixMessage toMessage(String key, DefinitionList definitions) {
        Map<String, List<String>> types = new LinkedHashMap<String, List<String>>();
        for (BatchDefinition definition : definitions) {
            List<String> codes = types.get(definition.getSymbol());
            if (codes == null) {
                codes = new ArrayList<String>();
                types.put(definition.getSymbol(), codes);
            }
            SecurityType type = definition.getSecurityType();
            if (type != null && !codes.contains(type.getCode())) {
                codes.add(type.getCode());
            }
        }
        StringBuilder text = new StringBuilder("322=").append(key).append(FixMessageBase.SOH);
        for (Map.Entry<String, List<String>> entry : types.entrySet()) {
            if (allCompanies || entry.getValue().contains(SecurityType.STOCK.getCode())) {
                text.append("55=").append(entry.getKey()).append(FixMessageBase.SOH);
                text.append("167=").append(String.join(";", entry.getValue())).append(FixMessageBase.SOH);
            }
        }
        return new FixMessage(text.toString());
    }

    /** A search under way: its text and callback. */
    private static final class Pending {
        final String text;
        final CompanySearchCallback callback;

        Pending(String text, CompanySearchCallback callback) {
            this.text = text;
            this.callback = callback;
        }
    }

    /** Takes the definitions of one search. */
    private final class Answer implements ResponseHandler {
        private final String key;

        Answer(String key) {
            this.key = key;
        }

        @Override
        public void process(CachedValue value) {
            Pending search = pending.remove(key);
            DefinitionList definitions = value.getDefinitions();
            for (BatchDefinition definition : definitions) {
                ContractLookup.getInstance().fromDefinition(definition);
            }
            if (search != null) {
                search.callback.show((jclient.Messenger) null, definitions, null);
                search.callback.onResult(toMessage(key, definitions));
            }
        }

        @Override
        public void onError(String errorMessage) {
            Pending search = pending.remove(key);
            Log.warning("company search " + key + ": " + errorMessage);
            SearchMessages.getInstance().post(errorMessage);
            if (search != null) {
                search.callback.onStatus(CompanySearchService.this, errorMessage);
            }
        }

        @Override
        public void onCancel(String cancelledMessage) {
            onError(cancelledMessage);
        }
    }
}
