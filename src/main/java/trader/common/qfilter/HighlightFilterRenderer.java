package trader.common.qfilter;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Renders the items of a filtered list with the part that matches the filter text in bold. The
 * owner is told nothing; it is kept for the views that hand their filter state to it.
 */
public class HighlightFilterRenderer extends DefaultListCellRenderer {

    private final Object owner;
    private String filterText = "";

    public HighlightFilterRenderer(Object owner) {
        this.owner = owner;
    }

    public Object getOwner() {
        return owner;
    }

    public void setFilterText(String filterText) {
        this.filterText = filterText == null ? "" : filterText;
    }

    @Override
    public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected,
            boolean cellHasFocus) {
        super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        setText(highlight(String.valueOf(value), filterText));
        return this;
    }

    /** The text in html with the first match of the filter, ignoring case, in bold. */
    static String highlight(String text, String filter) {
        if (filter.isEmpty()) {
            return text;
        }
        int at = text.toLowerCase().indexOf(filter.toLowerCase());
        if (at < 0) {
            return text;
        }
        return "<html>" + escape(text.substring(0, at)) + "<b>" + escape(text.substring(at, at + filter.length()))
                + "</b>" + escape(text.substring(at + filter.length())) + "</html>";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
