package feature.search.recorder;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

/**
 * The path of a recorded component, from the outermost container (a menu bar, a toolbar, a
 * popup) down to the component's own parent.
 */
public class ArParent {
    private final List<Parent> parents = new ArrayList<Parent>();

    public void add(Parent parent) {
        parents.add(parent);
    }

    public Parent get(int index) {
        return parents.get(index);
    }

    /** The outermost level, or null for an empty path. */
    public Parent getFirst() {
        return parents.isEmpty() ? null : parents.get(0);
    }

    /** The innermost level, the one holding the component; null for an empty path. */
    public Parent target() {
        return parents.isEmpty() ? null : parents.get(parents.size() - 1);
    }

    public int size() {
        return parents.size();
    }

    /**
     * Finds the innermost level inside the panel and hands on the container that holds the
     * component, after the event queue has shown it: a tab of that title is selected first and its
     * page handed on; a level that is not found leaves the whole panel.
     */
    public void resolve(JComponent panel, final Consumer<JComponent> found) {
        Parent level = target();
        JComponent holder = panel;
        if (level != null && !level.isSkippable()) {
            JTabbedPane tabs = findTab(panel, level.getText());
            if (tabs != null) {
                int index = indexOfTab(tabs, level.getText());
                tabs.setSelectedIndex(index);
                if (tabs.getComponentAt(index) instanceof JComponent) {
                    holder = (JComponent) tabs.getComponentAt(index);
                }
            } else {
                Component c = ComponentLocator.findComponent(panel, level.getText(), level.getType());
                if (c instanceof JComponent) {
                    holder = (JComponent) c;
                }
            }
        }
        final JComponent result = holder;
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                found.accept(result);
            }
        });
    }

    /**
     * Finds the innermost level of the context's parent tree inside the component and hands the
     * holder found to the context to be recorded.
     */
    void search(JComponent start, RecordingContext context) {
        context.getParentTree().resolve(start, context::visit);
    }

    private static JTabbedPane findTab(java.awt.Container container, String title) {
        if (container instanceof JTabbedPane && indexOfTab((JTabbedPane) container, title) >= 0) {
            return (JTabbedPane) container;
        }
        for (Component c : container.getComponents()) {
            if (c instanceof java.awt.Container) {
                JTabbedPane tabs = findTab((java.awt.Container) c, title);
                if (tabs != null) {
                    return tabs;
                }
            }
        }
        return null;
    }

    private static int indexOfTab(JTabbedPane tabs, String title) {
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (title.equalsIgnoreCase(tabs.getTitleAt(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public String toString() {
        return parents.toString();
    }
}
