package feature.rss.research;

import feature.rss.newswire.NewswireSource;

/**
 * The label and tooltip that a research view shows for a newswire source.
 */
public interface SourceLabelProvider {

    String labelFor(NewswireSource source);

    String tooltipFor(NewswireSource source);
}
