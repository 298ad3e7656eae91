package feature.rss.tabable;

import java.util.Collection;

import jclient.Instrument2;

/**
 * A news tab of several news feeds, one table each.
 */
public class NewsFeedTabable extends NewsTabable {

    public NewsFeedTabable(Collection<Instrument2> items) {
        super(items);
    }
}
