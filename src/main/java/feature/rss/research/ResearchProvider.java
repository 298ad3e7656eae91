package feature.rss.research;

/**
 * Whose research a news page shows: the social sentiment providers, among others.
 */
public enum ResearchProvider {
    SOCIAL
}
