package feature.mt.client.rss;

import feature.mt.NewsTarget;
import feature.mt.shared.reuters.ReutersResult;

/**
 * A view of headlines: shown those of each answer; null when the answer had none to read.
 */
public interface HeadlineTarget extends NewsTarget
{
   void showHeadlines( ReutersResult result );
}
