package feature.rss.newswire;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import feature.rss.NewsItemListener;

import jclient.Instrument2;

/**
 * The contracts whose news a newswire panel shows, in the order they joined; it follows the
 * instruments added to and removed from the panel.
 */
public class NewsContractSet implements NewsItemListener {
    private final Set<Instrument2> contracts = new LinkedHashSet<Instrument2>();

    /** A copy of the contracts, so that callers may sort it. */
    public synchronized List<Instrument2> getContracts() {
        return new ArrayList<Instrument2>(contracts);
    }

    public synchronized int getCount() {
        return contracts.size();
    }

    @Override
    public synchronized void instrumentsAdded(Collection<Instrument2> instruments) {
        contracts.addAll(instruments);
    }

    @Override
    public synchronized void instrumentsRemoved(Collection<Instrument2> instruments) {
        contracts.removeAll(instruments);
    }
}
