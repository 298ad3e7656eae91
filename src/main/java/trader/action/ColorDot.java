package trader.action;

import javax.swing.Icon;

import trader.common.IconSource;

/**
 * The tag of a tile or toolbar button: its id, the text shown on it, a short label and an icon.
 */
public class ColorDot {

    private final String id;
    private final String text;
    private String label;
    private Icon icon;

    public ColorDot(String id, String text) {
        this.id = id;
        this.text = text;
        this.label = text;
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Icon getIcon() {
        return icon;
    }

    public void setIcon(IconSource icon) {
        this.icon = icon == null ? null : icon.getIcon();
    }
}
