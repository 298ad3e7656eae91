package trader.exercise;

import feature.optionexercise.suggestion.ExerciseSuggestions;

import jalrotor.def.AccountSpec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jutils.ValueListener;

/**
 * Hands the option exercise suggestions of an account to the listeners subscribed for that
 * account. A listener subscribed after the suggestions arrived gets the latest ones at once.
 */
public class ExerciseManager {

    /** The listeners by account. */
    private final Map<AccountSpec, List<ValueListener<ExerciseSuggestions>>> listeners = new HashMap<>();

    /** The latest suggestions by account. */
    private final Map<AccountSpec, ExerciseSuggestions> suggestions = new HashMap<>();

    public void subscribe(AccountSpec account, ValueListener<ExerciseSuggestions> listener) {
        ExerciseSuggestions latest;
        synchronized (this) {
            listeners.computeIfAbsent(account, a -> new ArrayList<>()).add(listener);
            latest = suggestions.get(account);
        }
        if (latest != null) {
            listener.onValue(latest);
        }
    }

    public synchronized void unsubscribe(AccountSpec account, ValueListener<ExerciseSuggestions> listener) {
        List<ValueListener<ExerciseSuggestions>> list = listeners.get(account);
        if (list == null) {
            return;
        }
        list.remove(listener);
        if (list.isEmpty()) {
            // The suggestions of an account nobody watches go with its last listener.
            listeners.remove(account);
            suggestions.remove(account);
        }
    }

    /** Stores the suggestions that arrived for the account and hands them to its listeners. */
    public void setSuggestions(AccountSpec account, ExerciseSuggestions value) {
        List<ValueListener<ExerciseSuggestions>> list;
        synchronized (this) {
            suggestions.put(account, value);
            list = new ArrayList<>(listeners.getOrDefault(account, List.of()));
        }
        list.forEach(l -> l.onValue(value));
    }

    /** Hands every subscribed listener the latest suggestions of its account again. */
    void refresh() {
        List<Runnable> calls = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<AccountSpec, ExerciseSuggestions> e : suggestions.entrySet()) {
                ExerciseSuggestions value = e.getValue();
                for (ValueListener<ExerciseSuggestions> l : listeners.getOrDefault(e.getKey(), List.of())) {
                    calls.add(() -> l.onValue(value));
                }
            }
        }
        // Listeners run outside the lock: they may subscribe or unsubscribe.
        calls.forEach(Runnable::run);
    }

    /** The accounts that have listeners, with how many each. */
    synchronized Map<AccountSpec, Integer> subscriptions() {
        Map<AccountSpec, Integer> ret = new HashMap<>();
        listeners.forEach((a, l) -> ret.put(a, l.size()));
        return ret;
    }

    /** Whether suggestions have arrived for the account. */
    synchronized boolean hasSuggestions(AccountSpec account) {
        return suggestions.containsKey(account);
    }
}
