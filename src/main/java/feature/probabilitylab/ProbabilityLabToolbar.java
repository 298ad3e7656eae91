package feature.probabilitylab;

import javax.swing.JComponent;
import javax.swing.JToolBar;

/**
 * The tool bar of a lab's tab. Collapsed, it shows only the first of its tools.
 */
public class ProbabilityLabToolbar {
    private final JToolBar toolBar = new JToolBar();
    private boolean expanded = true;

    public ProbabilityLabToolbar() {
        toolBar.setFloatable(false);
    }

    public JComponent getComponent() {
        return toolBar;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        for (int i = 1; i < toolBar.getComponentCount(); i++) {
            toolBar.getComponent(i).setVisible(expanded);
        }
        toolBar.revalidate();
    }

    /** Drops the tools. */
    public void destroy() {
        toolBar.removeAll();
    }
}
