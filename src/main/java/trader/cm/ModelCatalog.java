package trader.cm;

import jalrotor.def.AccountSpec;
import jalrotor.models.AccountModelStore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The models of a set of accounts as the model manager last learned them, by model name.
 */
public class ModelCatalog {
    private static final String BASE = "BASE";

    private final AccountModelStore models;
    private final Collection<String> accounts;

    public ModelCatalog(AccountModelStore models, Collection<String> accounts) {
        this.models = models;
        this.accounts = accounts;
    }

    /** The catalog of one of the accounts. */
    public ModelCatalog forAccount(String account) {
        return new ModelCatalog(models, account == null ? Collections.<String>emptyList() : Collections.singletonList(account));
    }

    /** Each model's spec under the model's name. */
    public Map<String, AccountSpec> getModelMap() {
        Map<String, AccountSpec> map = new LinkedHashMap<>();
        for (String account : accounts) {
            for (AccountSpec spec : models.get(account)) {
                if (spec.getModel() != null) {
                    map.put(spec.getModel(), spec);
                }
            }
        }
        return map;
    }

    /** The models that hold an allocation: every model but the core book and BASE. */
    public List<AccountSpec> getAllocations() {
        List<AccountSpec> allocations = new ArrayList<>();
        for (AccountSpec spec : getModelMap().values()) {
            if (!spec.isCore() && !BASE.equals(spec.getModel())) {
                allocations.add(spec);
            }
        }
        return allocations;
    }

    /** The names of the models, BASE left out. */
    public Set<String> getModelNames() {
        return getModelNames(BASE, null);
    }

    /**
     * The names of the models other than the given one and BASE; with a filter, only those it
     * holds.
     */
    public Set<String> getModelNames(String model, Collection<String> filter) {
        Set<String> names = new LinkedHashSet<>(getModelMap().keySet());
        names.remove(BASE);
        names.remove(model);
        if (filter != null) {
            names.retainAll(filter);
        }
        return names;
    }
}
