package feature.company.fundamentals.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;

import feature.font.FontType;
import feature.rss.newswire.NewswireSource;

import ji18n.Language;

import jclient.ClientApp;
import jclient.FontListener;

import jutils.ListenerRegistry;

import trader.configuration.data.ConfigurationListener;

/**
 * The company news feed of the fundamentals window; its texts follow the fundamentals font. It
 * shows the newswire source that the configuration names (the server's setting SOURCE_SETTING)
 * and whether the user gets its news, and follows the configuration until destroy is called.
 */
class NewsFeedView extends JPanel {
    static final String SOURCE_SETTING = "Newswire_Source";

    private final JLabel sourceLabel = new JLabel();
    private final JLabel statusLabel = new JLabel();
    private final FontListener fontListener = new NewsFeedFontListener(this);
    private final ConfigurationListener configListener = new NewswireSsoListener(this);
    private String sourceId = configuredSourceId();
    private String shownSourceId;

    NewsFeedView() {
        super(new BorderLayout());
        setOpaque(false);
        add(sourceLabel, BorderLayout.NORTH);
        add(statusLabel, BorderLayout.CENTER);
        fontListener.onFontChanged(FontType.FUNDAMENTALS.font());
        reload(true);
        app().getFontManager().addFontListener(FontType.FUNDAMENTALS, fontListener);
        app().addListener("Configuration", configListener);
    }

    /** Shows the source again; without force only when another source was shown before. */
    void reload(final boolean force) {
        if (!force && sourceId != null && sourceId.equals(shownSourceId)) {
            return;
        }
        shownSourceId = sourceId;
        final NewswireSource src = sourceId == null ? null : app().getNewswire().findSource(sourceId);
        if (src == null) {
            sourceLabel.setText(Language.get("News"));
            statusLabel.setText(Language.get("No_News_Source"));
        } else {
            sourceLabel.setText(src.sourceCode());
            statusLabel.setText(src.isPaid() && !src.isSubscribed() ? Language.get("Not_Subscribed") : "");
        }
        revalidate();
        repaint();
    }

    void destroy() {
        app().getFontManager().removeFontListener(FontType.FUNDAMENTALS, fontListener);
        app().removeListener("Configuration", configListener);
    }

    static ClientApp app() {
        return ClientApp.instance();
    }

    /** The source the configuration names now, or null. */
    static String configuredSourceId() {
        return app().asyncSettings().get(SOURCE_SETTING);
    }

    static String sourceId(final NewsFeedView view) {
        return view.sourceId;
    }

    static void setSourceId(final NewsFeedView view, final String sourceId) {
        view.sourceId = sourceId;
    }

    static JLabel sourceLabel(final NewsFeedView view) {
        return view.sourceLabel;
    }

    static JLabel statusLabel(final NewsFeedView view) {
        return view.statusLabel;
    }

    /** Gives the view and each of its parts the font, then lays it out again. */
    static void applyFont(final NewsFeedView view, final Font font) {
        view.setFont(font);
        for (final Component component : view.getComponents()) {
            component.setFont(font);
        }
        ListenerRegistry.refresh(view);
    }
}
