package feature.company.fundamentals.ui;

import java.awt.Font;

import javax.swing.JEditorPane;

import feature.font.FontType;

import jclient.ClientApp;
import jclient.FontListener;

/**
 * A read-only HTML page of the fundamentals window. It shows the fundamentals font and follows
 * its changes until destroy is called.
 */
public class FundamentalsHtmlView extends JEditorPane {
    private final FontListener fontListener = new HtmlViewFontListener(this);

    public FundamentalsHtmlView() {
        super("text/html", "");
        setEditable(false);
        // The page's text takes the component font instead of the style sheet's default.
        putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
        applyFont(FontType.FUNDAMENTALS.font());
        ClientApp.instance().getFontManager().addFontListener(FontType.FUNDAMENTALS, fontListener);
    }

    /**
     * Shows the page's text in the given font.
     */
    public void applyFont(Font font) {
        setFont(font);
        revalidate();
        repaint();
    }

    /**
     * Stops following the fundamentals font.
     */
    public void destroy() {
        ClientApp.instance().getFontManager().removeFontListener(FontType.FUNDAMENTALS, fontListener);
    }
}
