package feature.rss.configure;

import belvalio.LinkPattern;

/**
 * Hears that the user finished editing an RSS link pattern.
 */
public interface LinkPatternEditListener
{
	void patternEdited(LinkPattern pattern);
}
