package feature.rss.topnews.data;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * What the top news of the session has shown so far: set once a top news item came with a
 * sentiment score.
 */
public final class TopNewsData {

    public static final AtomicBoolean SENTIMENT_AVAILABLE = new AtomicBoolean();

    private TopNewsData() {
    }
}
