package feature.rss.tabable;

import jclient.ClientWindow;

/**
 * The window of the news pages. A news page content asks whether one is open on the main host
 * when it is copied.
 */
public class ResponseText extends ClientWindow {
    private static final long serialVersionUID = 1L;

    public ResponseText(String title) {
        super(title);
    }
}
