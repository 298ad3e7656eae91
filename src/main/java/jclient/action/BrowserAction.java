package jclient.action;

import java.io.IOException;

import jutils.Log;

/**
 * Opens a web page and logs, rather than throws, when it cannot.
 */
public class BrowserAction {

    private final WebBrowserMgr browser = new WebBrowserMgr();

    /**
     * @param url the page's address
     */
    public void openUrl(String url) {
        try {
            browser.open(url);
        } catch (IOException e) {
            Log.warn("Cannot open " + url + ": " + e.getMessage());
        }
    }
}
