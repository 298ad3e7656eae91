package iserver;

import jutils.thread.Feed;
import jutils.thread.FeedHandler;

/**
 * Makes data feeds for the code a server hosts; the server installs its provider. Without one
 * no feed is available.
 */
public class FeedProvider {
    private static volatile FeedProvider instance = new FeedProvider();

    protected FeedProvider() {
    }

    public static FeedProvider getInstance() {
        return instance;
    }

    public static void setInstance(FeedProvider provider) {
        instance = provider;
    }

    public boolean isAvailable() {
        return false;
    }

    /** A feed of that name to the observer; only while {@link #isAvailable()}. */
    public Feed<Object> createFeed(FeedHandler<Object> observer, String name) {
        throw new IllegalStateException("No feed provider for " + name);
    }
}
