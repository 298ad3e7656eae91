package feature.rss.details;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import feature.mt.client.ClientHtmlUtil;
import feature.rss.NewsArticle;
import feature.rss.NewsDates;

import jutils.Log;

/**
 * Shows news articles in windows of their own, one window per event id: showing an article whose
 * event id is already shown replaces that window's article and brings it to the front.
 */
public class NewsDetailsViewer {
    private static final Dimension DEFAULT_SIZE = new Dimension(500, 600);

    private final Map<String, JDialog> windows = new HashMap<String, JDialog>();

    /**
     * The window is owned by the window of the component, when it has one; the link is the address
     * the article was opened from.
     */
    public void showArticle(NewsArticle article, String link, Component component) {
        JDialog window = windows.get(article.getEventId());
        if (window == null) {
            Window owner = component == null ? null : SwingUtilities.getWindowAncestor(component);
            window = new JDialog(owner);
            window.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            window.setSize(DEFAULT_SIZE);
            window.setLocationRelativeTo(owner);
            final String eventId = article.getEventId();
            window.addWindowListener(new WindowAdapter() {
                @Override
                public void windowClosed(WindowEvent e) {
                    windows.remove(eventId);
                }
            });
            windows.put(eventId, window);
        }
        JEditorPane pane = new JEditorPane("text/html", toHtml(article, link));
        pane.setEditable(false);
        pane.setCaretPosition(0);
        window.setTitle(article.getTitle());
        window.setContentPane(new JScrollPane(pane));
        window.setVisible(true);
        window.toFront();
    }

    /**
     * The title, age and description as plain text, then the body as the HTML it holds (its
     * unclosed elements closed), the link and the ids of the related contracts.
     */
    static String toHtml(NewsArticle article, String link) {
        StringBuilder sb = new StringBuilder("<html><body>");
        sb.append("<b>").append(Log.htmlEncode(article.getTitle())).append("</b><br>");
        if (article.getDate() != null) {
            sb.append(NewsDates.formatAge(article.getDate())).append("<br>");
        }
        if (Log.hasText(article.getDescription())) {
            sb.append("<i>").append(Log.htmlEncode(article.getDescription())).append("</i>");
        }
        sb.append("<hr>");
        if (article.getBody() != null && article.getBody().getText() != null) {
            sb.append(ClientHtmlUtil.fixHtml(article.getBody().getText()));
            int[] conids = article.getBody().getConids();
            if (conids.length > 0) {
                sb.append("<hr>Related contracts:");
                for (int conid : conids) {
                    sb.append(' ').append(conid);
                }
            }
        }
        if (Log.hasText(link)) {
            sb.append("<hr>").append(Log.htmlEncode(link));
        }
        return sb.append("</body></html>").toString();
    }
}
