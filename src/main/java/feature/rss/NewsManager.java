package feature.rss;

/**
 * The news of the session: the writer that the news panels share.
 */
public class NewsManager {

    private final ContentWriter contentWriter = new ContentWriter();

    public ContentWriter getContentWriter() {
        return contentWriter;
    }

    /** The newswire sources that the user may get news from. */
    private final feature.rss.newswire.NewsSourceSupplier newswire = new feature.rss.newswire.NewsSourceSupplier();

    public feature.rss.newswire.NewsSourceSupplier newswire() {
        return newswire;
    }

    /** The newswire sources by code. */
    public feature.rss.newswire.NewsSourceSupplier getSourceRegistry() {
        return newswire;
    }

    /** The newswire sources, as the news settings name them. */
    public feature.rss.newswire.NewsSourceSupplier getSourceSupplier() {
        return newswire;
    }

    /** Sends the news requests of the session's news views. */
    private final feature.mt.client.NewsQueryManager queries = new feature.mt.client.NewsQueryManager();

    public feature.mt.client.NewsQueryManager getQueryManager() {
        return queries;
    }

    private final NewsDiagnostics diagnostics = new NewsDiagnostics(newswire);

    /** What the news diagnostics window shows of the session's news. */
    public NewsDiagnostics getDiagnostics() {
        return diagnostics;
    }

    private final RatingsSubscriber ratingsSubscriber = new RatingsSubscriber();

    /** The analyst ratings that the session's views follow. */
    public RatingsSubscriber getRatingsSubscriber() {
        return ratingsSubscriber;
    }

    private final ContractLoader contractLoader = new ContractLoader();

    /** Loads the details of the contracts that the news panels show. */
    public ContractLoader getContractLoader() {
        return contractLoader;
    }

    /** The newswire sources, as the toolbar settings filter them by what they supply. */
    public feature.rss.newswire.NewsSourceSupplier getSources() {
        return newswire;
    }

    /** Writes the news diagnostics, line by line, into a diagnostics dump. */
    public void dump(twslaunch.jutils.MessageWriter writer) {
        for (String line : diagnostics.getDetails().split("\n")) {
            writer.writeLine(line);
        }
    }
}
