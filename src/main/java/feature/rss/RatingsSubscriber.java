package feature.rss;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import jclient.Instrument2;

/**
 * The analyst ratings the session follows: for each instrument shown with its ratings, the
 * contracts whose ratings it shows. A rating of a followed contract is kept for the views.
 */
public class RatingsSubscriber {

    private final Map<Integer, Set<Integer>> conidsByInstrument = new ConcurrentHashMap<Integer, Set<Integer>>();

    /** Follows the ratings of the contracts for the instrument; contracts followed already stay. */
    public void subscribe(Instrument2 instrument, Collection<Integer> conids) {
        conidsByInstrument.computeIfAbsent(instrument.getConid(), key -> Collections.synchronizedSet(new LinkedHashSet<Integer>())).addAll(conids);
    }

    public void unsubscribe(Instrument2 instrument) {
        conidsByInstrument.remove(instrument.getConid());
    }

    /** The contracts whose ratings are followed for the instrument, in the order they were added. */
    public Set<Integer> getConids(Instrument2 instrument) {
        Set<Integer> conids = conidsByInstrument.get(instrument.getConid());
        return conids == null ? Collections.<Integer>emptySet() : Collections.unmodifiableSet(conids);
    }

    /** Whether a rating of the contract is shown by some instrument's view. */
    public boolean isSubscribed(int conid) {
        for (Set<Integer> conids : conidsByInstrument.values()) {
            if (conids.contains(conid)) {
                return true;
            }
        }
        return false;
    }
}
