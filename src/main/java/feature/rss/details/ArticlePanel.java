package feature.rss.details;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

import feature.mt.ContentTable;
import feature.mt.shared.reuters.ArticleEntries;

import jutils.Log;

/**
 * The article panel of a news read window: the article's title, its text, the rows of its table
 * and, where the options allow, the links to the contracts it names.
 */
public class ArticlePanel extends JPanel {

    private final JEditorPane pane = new JEditorPane("text/html", "");
    private final JScrollPane scrollPane = new JScrollPane(pane);
    private ContentTable currentTable = new ContentTable(null);
    private ArticleEntries currentArticle;
    private RelatedLinksHtml currentLinks;
    private DisplayOptions currentOptions;

    public ArticlePanel() {
        super(new BorderLayout());
        pane.setEditable(false);
        add(scrollPane, BorderLayout.CENTER);
    }

    /** Shows the article: a null article shows the table alone, null links show none. */
    public void showContent(ArticleEntries article, ContentTable table, RelatedLinksHtml links, DisplayOptions options) {
        currentArticle = article;
        currentTable = table;
        currentLinks = links;
        currentOptions = options;
        StringBuilder html = new StringBuilder("<html><body>");
        if (Log.hasText(table.getTitle())) {
            html.append("<h3>").append(table.getTitle()).append("</h3>");
        }
        String text = article == null ? null : article.getProperty("h");
        if (Log.hasText(text)) {
            html.append("<p>").append(text).append("</p>");
        }
        if (!table.getRows().isEmpty()) {
            html.append("<table>");
            for (String[] row : table.getRows()) {
                html.append("<tr><td>").append(row[0]).append("</td><td>").append(row[1]).append("</td></tr>");
            }
            html.append("</table>");
        }
        if (links != null && (options == null || options.isShowLinks())) {
            html.append(links.toHtml());
        }
        pane.setText(html.append("</body></html>").toString());
        pane.setCaretPosition(0);
    }

    /** Shows the article again, as its options now say. */
    public void refresh() {
        showContent(currentArticle, currentTable, currentLinks, currentOptions);
    }

    public ContentTable getCurrentTable() {
        return currentTable;
    }

    /** The article's text, as shown. */
    public String getText() {
        return pane.getText();
    }

    public void applyFont(Font font) {
        pane.setFont(font);
        pane.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
    }

    /** Scrolled to the end of the article (or nothing to scroll). */
    public boolean isAtBottom() {
        JScrollBar bar = scrollPane.getVerticalScrollBar();
        return bar.getValue() + bar.getVisibleAmount() >= bar.getMaximum();
    }

    /** Scrolled to the start of the article. */
    public boolean isAtTop() {
        return scrollPane.getVerticalScrollBar().getValue() <= scrollPane.getVerticalScrollBar().getMinimum();
    }

    JEditorPane getPane() {
        return pane;
    }
}
