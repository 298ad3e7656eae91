package jclient.action;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * Opens web pages in the system's browser. The application registers one instance among its
 * services under the name "WebBrowserMgr".
 */
public class WebBrowserMgr {

    /**
     * Opens a page.
     *
     * @param url the page's address
     * @throws IOException if there is no browser or it cannot be started
     */
    public void open(String url) throws IOException {
        if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
            throw new IOException("No web browser available to open " + url);
        }
        try {
            Desktop.getDesktop().browse(new URI(url));
        } catch (URISyntaxException e) {
            throw new IOException("Bad address " + url, e);
        }
    }

    /**
     * Same as {@link #open(String)}.
     */
    public void openUrl(String url) throws IOException {
        open(url);
    }

    /**
     * Opens a page of the single sign-on site; the address carries the session's token, so the
     * page needs no further logon.
     *
     * @param url the page's address with its token
     * @param newWindow true to ask for a new browser window; the system browser decides
     */
    public void openAuthenticatedUrl(String url, boolean newWindow) throws IOException {
        open(url);
    }
}
