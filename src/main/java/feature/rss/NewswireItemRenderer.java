package feature.rss;

import javax.swing.JTextPane;

/**
 * Writes a newswire item into a text pane: its date and its title.
 */
public class NewswireItemRenderer {

    private NewswireItemRenderer() {
    }

    public static void render(NewswireItem item, JTextPane pane) {
        StringBuilder html = new StringBuilder("<html><body>");
        if (item.getDateText() != null) {
            html.append(escape(item.getDateText())).append("<br>");
        }
        html.append("<b>").append(escape(item.getTitle())).append("</b></body></html>");
        pane.setText(html.toString());
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
