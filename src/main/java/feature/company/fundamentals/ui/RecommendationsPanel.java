package feature.company.fundamentals.ui;

import java.awt.Insets;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import feature.description.LinkedDescriptionPane;
import feature.rss.newswire.NewswireSource;
import feature.rss.newswire.SourceCapability;

import jclient.ClientApp;

/**
 * The analyst recommendations card of the fundamentals window: an html pane the window writes the
 * recommendations into, with the up- and downgrade sources named in its footer.
 */
class RecommendationsPanel extends JPanel {

    private final LinkedDescriptionPane textPane;
    private final JScrollPane scroll;
    private final Runnable repaintTask;
    private boolean active = true;

    RecommendationsPanel(FundamentalsPanel owner) {
        textPane = new LinkedDescriptionPane(owner.getHtmlListener(), new Insets(10, 0, 0, 0));
        scroll = FundamentalsPanel.wrapTextPane(this, textPane);
        repaintTask = FundamentalsPanel.createRepaintTask(scroll, this);
    }

    LinkedDescriptionPane getTextPane() {
        return textPane;
    }

    Runnable getRepaintTask() {
        return repaintTask;
    }

    /** A new list of the sources of up- and downgrades; with subscribed, only the subscribed ones. */
    Collection<NewswireSource> getSources(boolean subscribed) {
        Collection<NewswireSource> sources = new ArrayList<NewswireSource>();
        for (NewswireSource source : ClientApp.getInstance().getNewswire().getSources(SourceCapability.UP_DOWNGRADE)) {
            if (!subscribed || source.isSubscribed()) {
                sources.add(source);
            }
        }
        return sources;
    }

    /** Lays the pane out again after new text, keeping the top in view. */
    void updateLayout() {
        if (!active) {
            return;
        }
        revalidate();
        scroll.getVerticalScrollBar().setValue(0);
        repaint();
    }

    void deactivate() {
        active = false;
    }

    void destroy() {
        active = false;
        textPane.setTransferHandler(null);
    }
}
