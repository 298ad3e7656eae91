package elrelin;

import javax.swing.Icon;

/**
 * A definition table cell that shows a label with an icon and a tooltip.
 */
public class HtmlListLabel {
    private final String label;
    private final Icon icon;
    private final String tooltip;

    public HtmlListLabel(String label, Icon icon, String tooltip) {
        this.label = label;
        this.icon = icon;
        this.tooltip = tooltip;
    }

    public String getLabel() {
        return label;
    }

    public Icon getIcon() {
        return icon;
    }

    public String getTooltip() {
        return tooltip;
    }

    @Override
    public String toString() {
        return label;
    }
}
