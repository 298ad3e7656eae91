package feature.rss;

/**
 * The news feature's writer of news contents, which the news panels share through the news
 * manager. Its members come with the panels that use them.
 */
public class ContentWriter {
}
