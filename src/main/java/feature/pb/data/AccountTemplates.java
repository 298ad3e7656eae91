package feature.pb.data;

import jalrotor.def.AccountSpec;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import jutils.async.Callback;

/**
 * The templates of each account; listeners of an account learn of each change of its templates,
 * and of those known when they register.
 */
public class AccountTemplates {
    private final Map<AccountSpec, AccountTemplateData> data = new ConcurrentHashMap<AccountSpec, AccountTemplateData>();
    private final Map<AccountSpec, List<Callback<AccountTemplateData>>> listeners =
        new ConcurrentHashMap<AccountSpec, List<Callback<AccountTemplateData>>>();

    public AccountTemplateData get(AccountSpec account) {
        return data.get(account);
    }

    public void put(AccountTemplateData templates) {
        data.put(templates.getAccount(), templates);
        List<Callback<AccountTemplateData>> list = listeners.get(templates.getAccount());
        if (list != null) {
            for (Callback<AccountTemplateData> listener : list) {
                listener.execute(templates);
            }
        }
    }

    public void addListener(AccountSpec account, Callback<AccountTemplateData> listener) {
        listeners.computeIfAbsent(account, k -> new CopyOnWriteArrayList<Callback<AccountTemplateData>>()).add(listener);
        AccountTemplateData known = data.get(account);
        if (known != null) {
            listener.execute(known);
        }
    }

    public void removeListener(AccountSpec account, Callback<AccountTemplateData> listener) {
        List<Callback<AccountTemplateData>> list = account == null ? null : listeners.get(account);
        if (list != null) {
            list.remove(listener);
        }
    }
}
