/*
 * Holds one component in a border-layout panel and remembers its preferred and minimum sizes. Each
 * size query recomputes and stores the size while the component is still a child of this panel;
 * once it has been added elsewhere, the last stored value is returned.
 */
package feature.tabs;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Panel that keeps the sizes last computed while the content was inside it.
 */
public class ContentPanel extends JPanel {
    private final JComponent content;
    private Dimension preferredSize;
    private Dimension minimumSize;

    public ContentPanel(JComponent content) {
        super(new BorderLayout());
        this.content = content;
        this.add(this.content);
        preferredSize = super.getPreferredSize();
        minimumSize = super.getMinimumSize();
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension ret = preferredSize;
        // A component has only one parent, so this test fails once the content has been moved into
        // another container.
        if (content.getParent() == this) {
            ret = super.getPreferredSize();
        }
        preferredSize = ret;
        return preferredSize;
    }

    @Override
    public Dimension getMinimumSize() {
        Dimension ret = minimumSize;
        if (content.getParent() == this) {
            ret = super.getMinimumSize();
        }
        minimumSize = ret;
        return minimumSize;
    }
}
