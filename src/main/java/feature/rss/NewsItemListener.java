package feature.rss;

import java.util.Collection;

import jclient.Instrument2;

/**
 * Told when instruments join or leave the set whose news is shown.
 */
public interface NewsItemListener {
    void instrumentsAdded(Collection<Instrument2> instruments);

    void instrumentsRemoved(Collection<Instrument2> instruments);
}
