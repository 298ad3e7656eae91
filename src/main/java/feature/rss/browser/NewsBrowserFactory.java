package feature.rss.browser;

import java.util.Set;

import belvalio.IContentProvider;

import jclient.Instrument2;

/**
 * Makes the news browsers of the contracts a view asks for.
 */
public interface NewsBrowserFactory {

	NewsBrowserPanel createBrowser(IContentProvider content, Set<Instrument2> instruments, BrowserMode mode);
}
