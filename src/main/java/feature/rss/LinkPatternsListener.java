package feature.rss;

import belvalio.LinkPattern;

/**
 * Hears that the RSS link patterns have been loaded.
 */
public interface LinkPatternsListener
{
	void patternsLoaded(LinkPattern patterns[]);
}
