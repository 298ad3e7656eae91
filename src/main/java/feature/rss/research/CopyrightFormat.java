package feature.rss.research;

import feature.rss.newswire.NewswireSource;

/**
 * The copyright notice and holder that a research view shows for a newswire source.
 */
public interface CopyrightFormat {

    String notice(NewswireSource source);

    String holder(NewswireSource source);
}
