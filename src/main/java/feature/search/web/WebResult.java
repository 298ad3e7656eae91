package feature.search.web;

import java.net.URI;

import feature.search.ResultGroup;
import feature.search.SearchResult;

/**
 * A web page that the search found; choosing it opens the page in the browser.
 */
public class WebResult extends SearchResult {
    private final URI link;

    public WebResult(ResultGroup group, String title, URI link) {
        super(group, title, null);
        this.link = link;
    }

    public URI getLink() {
        return link;
    }
}
