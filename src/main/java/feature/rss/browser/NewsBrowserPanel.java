package feature.rss.browser;

/**
 * A view that browses the news of some contracts; its filter tells which contracts it shows.
 */
public interface NewsBrowserPanel {

	NewsContractFilter getFilter();
}
