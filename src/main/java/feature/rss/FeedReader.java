package feature.rss;

import belvalio.LinkPattern;

import java.net.URI;

import com.sun.syndication.feed.synd.SyndFeed;
import com.sun.syndication.io.SyndFeedInput;
import com.sun.syndication.io.XmlReader;

import jutils.Log;

/**
 * Reads the RSS feed that a link pattern gives for a tag. A failed read is recorded on the
 * pattern; a good one clears its error and updates its copyright.
 */
public class FeedReader {
    private final LinkPattern pattern;
    private final FeedTag tag;

    public FeedReader(LinkPattern pattern, FeedTag tag) {
        this.pattern = pattern;
        this.tag = tag;
    }

    /** The feed, or null when it cannot be read. */
    public SyndFeed read() {
        final String link = pattern.buildLink(tag);
        try {
            final XmlReader reader = new XmlReader(URI.create(link).toURL());
            try {
                final SyndFeed feed = new SyndFeedInput().build(reader);
                pattern.recordError(null);
                pattern.getFeedInfo(feed);
                return feed;
            } finally {
                reader.close();
            }
        } catch (Exception e) {
            Log.warn("RSS feed " + link + " cannot be read: " + e);
            pattern.recordError(String.valueOf(e.getMessage()));
            return null;
        }
    }
}
