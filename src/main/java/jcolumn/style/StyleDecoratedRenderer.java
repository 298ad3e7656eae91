package jcolumn.style;

import java.awt.Color;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;

import jcolumn.CellView;
import jcolumn.MultiTextRenderer;
import jcolumn.RightIconBaseRenderer;

/**
 * Renders a cell as styled text: tags before the value, each in its own decoration style. The
 * cell's component is a MultiTextRenderer, made once by createDefaultMultiTextRenderer.
 */
public class StyleDecoratedRenderer extends RightIconBaseRenderer implements CellView {

    private MultiTextRenderer renderer;
    private Color foreground;
    private int columnWidth = -1;

    public StyleDecoratedRenderer() {
        // The label's look and feel sets a foreground while it is built; only a caller's color
        // is kept for the cells.
        this.foreground = null;
    }

    /** The parts of a contract's description, each with its style. */
    public static StyledText[] getContractDesc(Object contract) {
        if (contract == null) {
            return new StyledText[0];
        }
        return new StyledText[] {new StyledText(String.valueOf(contract), DecorationStyle.NORMAL)};
    }

    /** The plain text of a contract's description. */
    public static String getTextContractDesc(Object contract) {
        return StyledText.plainText(getContractDesc(contract));
    }

    protected MultiTextRenderer createDefaultMultiTextRenderer() {
        return new MultiTextRenderer();
    }

    /** The cell component, made on first use. */
    public MultiTextRenderer getRenderer() {
        if (renderer == null) {
            renderer = createDefaultMultiTextRenderer();
        }
        return renderer;
    }

    public void setForeground(Color color) {
        this.foreground = color;
        getRenderer().setForeground(color);
    }

    /** Limits the width of the cell's text; below 0 there is no limit. */
    public void columnWidth(int width) {
        this.columnWidth = width;
    }

    /**
     * The HTML text of element idx of a group: the tags of the decorations, each in its style,
     * followed by the element's number.
     */
    public String getStringValue(int idx, TagDecoration[] decorations, int group) {
        StringBuilder sb = new StringBuilder();
        if (decorations != null && idx >= 0 && idx < decorations.length && decorations[idx] != null) {
            sb.append(decorations[idx].getStyle().toHtml(decorations[idx].getKey()));
        }
        return sb.toString();
    }

    /** The HTML text of the elements, in the cell's style when an element has none of its own. */
    public String getStringValue(CellStyle style, StyleElement[] elements, int from) {
        StringBuilder sb = new StringBuilder("<html>");
        if (elements != null) {
            for (int i = Math.max(0, from); i < elements.length; i++) {
                if (elements[i] == null) {
                    continue;
                }
                String html = elements[i].toHtml();
                if (columnWidth > 0 && sb.length() > 6 && sb.length() + 1 + html.length() + 7 > columnWidth) {
                    break;
                }
                if (sb.length() > 6) {
                    sb.append(' ');
                }
                sb.append(html);
            }
        }
        return sb.append("</html>").toString();
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        MultiTextRenderer component = getRenderer();
        component.reset();
        if (table != null) {
            component.setFont(table.getFont());
            component.setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
            component.setForeground(foreground != null ? foreground
                    : isSelected ? table.getSelectionForeground() : table.getForeground());
        }
        if (value instanceof StyleElement[]) {
            component.setText(getStringValue(null, (StyleElement[]) value, 0));
        } else if (value instanceof StyledText[]) {
            component.setText(StyledText.plainText((StyledText[]) value));
        } else {
            component.setText(value == null ? "" : value.toString());
        }
        applyRightIcon(component);
        return component;
    }

    @Override
    public JLabel addText(String text) {
        return getRenderer().addText(text);
    }

    @Override
    public JLabel addText(String text, Icon icon, String tooltip) {
        return getRenderer().addText(text, icon, tooltip);
    }

    @Override
    public JLabel addText(String text, Icon icon, String tooltip, boolean actionEnabled) {
        return getRenderer().addText(text, icon, tooltip, actionEnabled);
    }

    @Override
    public String getText() {
        return getRenderer().getText();
    }

    @Override
    public boolean hasCustomFields() {
        return getRenderer().hasCustomFields();
    }

    @Override
    public JPanel panel() {
        return getRenderer().panel();
    }
}
