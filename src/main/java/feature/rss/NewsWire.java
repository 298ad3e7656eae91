package feature.rss;

/**
 * The newswire service of an IServer: the feed of news headlines that a server offers.
 * DefaultIServer offers none.
 */
public class NewsWire {
}
