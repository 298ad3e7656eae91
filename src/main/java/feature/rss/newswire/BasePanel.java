package feature.rss.newswire;

import java.awt.Component;

import javax.swing.JPanel;

/**
 * A panel that tells about a component, such as the details of a news row or of an order type.
 * A panel that shows the same thing as another can stand in for it: isSameAs tells.
 */
public abstract class BasePanel extends JPanel {
    private static final long serialVersionUID = 1L;
    private final Component owner;
    private boolean selected;

    protected BasePanel(Component owner) {
        this.owner = owner;
    }

    /** The component that the panel tells about. */
    public Component getOwner() {
        return owner;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    protected abstract boolean isSameAs(BasePanel other);
}
