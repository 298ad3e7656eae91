package feature.rss.research;

import belvalio.NewswirePageContent;

/**
 * Settings of a research page: a newswire page whose news comes from a research provider. The
 * page is stored and restored like any newswire page.
 */
public class ResearchContent extends NewswirePageContent {
}
