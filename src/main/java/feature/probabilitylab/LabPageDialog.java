package feature.probabilitylab;

import java.awt.BorderLayout;
import java.awt.Rectangle;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;

import jclient.ClientApp;

import jutils.Log;

/**
 * The lab's page for a contract and expiry, opened over the tab (the rectangle, on screen). The
 * page's address is that of the settings, with the symbol and the expiry added.
 */
class LabPageDialog extends JDialog {
    private static final long serialVersionUID = 1L;

    private final String address;
    private final JEditorPane page = new JEditorPane();

    LabPageDialog(Rectangle bounds, String symbol, String expiry) {
        setTitle(symbol + " " + expiry);
        setBounds(bounds);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        page.setEditable(false);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(new JScrollPane(page), BorderLayout.CENTER);
        address = pageAddress(ClientApp.instance().config().urls().probabilityLabUrl(), symbol, expiry);
    }

    static String pageAddress(String base, String symbol, String expiry) {
        try {
            return base + (base.indexOf('?') < 0 ? "?" : "&") + "symbol=" + URLEncoder.encode(symbol, "UTF-8")
                    + "&expiry=" + URLEncoder.encode(expiry, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    String getAddress() {
        return address;
    }

    /** Opens the window and loads the page into it. */
    void open() {
        setVisible(true);
        try {
            page.setPage(address);
        } catch (IOException e) {
            Log.warn("Probability lab page not loaded: " + address + ": " + e);
            page.setText(e.getMessage());
        }
    }
}
