package feature.layoutlib;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import jutils.Log;

/**
 * The window that shows the layout library's web pages (the feature explorer): a page view with
 * an address bar above it and a status bar below.
 */
class BrowserWindow extends JFrame
{
    private static final long serialVersionUID = 1L;

    private final JTextField addressBar = new JTextField();
    private final JLabel statusBar = new JLabel(" ");
    private final JEditorPane page = new JEditorPane();

    BrowserWindow() {
        addressBar.setEditable(false);
        page.setEditable(false);
        page.setContentType("text/html");
        add(addressBar, BorderLayout.NORTH);
        add(new JScrollPane(page), BorderLayout.CENTER);
        add(statusBar, BorderLayout.SOUTH);
        setSize(new Dimension(900, 650));
        setDefaultCloseOperation(HIDE_ON_CLOSE);
    }

    void setNavigationVisible(boolean aVisible) {
        addressBar.setVisible(aVisible);
    }

    void setStatusBarVisible(boolean aVisible) {
        statusBar.setVisible(aVisible);
    }

    /** Loads the page in the background, sending the cookie with the request. */
    void loadUrl(String aUrl, String aCookie) {
        addressBar.setText(aUrl);
        statusBar.setText(aUrl);
        Thread loader = new Thread(() -> {
            try {
                URLConnection connection = new URL(aUrl).openConnection();
                if (aCookie != null) {
                    connection.setRequestProperty("Cookie", aCookie);
                }
                final String html;
                try (InputStream in = connection.getInputStream()) {
                    html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                SwingUtilities.invokeLater(() -> page.setText(html));
            } catch (Exception e) {
                Log.warning("can't load " + aUrl + ": " + e);
                SwingUtilities.invokeLater(() -> statusBar.setText(aUrl + ": " + e.getMessage()));
            }
        }, "BrowserWindow-load");
        loader.setDaemon(true);
        loader.start();
    }

    void bringToFront() {
        setExtendedState(getExtendedState() & ~ICONIFIED);
        toFront();
        requestFocus();
    }
}
