package trader.common;

import java.awt.Component;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JToolBar;

/**
 * Vets the components added to a tool bar: a component is taken once, and a separator only when
 * it would not follow another separator or stand first. While the tool bar is locked, nothing is
 * taken.
 */
class ToolBarHelper {

    final ToolBarBase toolBar;
    private final Set<Component> accepted = new HashSet<>();

    ToolBarHelper(ToolBarBase toolBar) {
        this.toolBar = toolBar;
    }

    /** Whether the component may be added to the tool bar. */
    boolean accept(Component component) {
        if (component == null || toolBar.isLocked() || accepted.contains(component)) {
            return false;
        }
        if (component instanceof JToolBar.Separator) {
            int count = toolBar.getComponentCount();
            if (count == 0 || toolBar.getComponent(count - 1) instanceof JToolBar.Separator) {
                return false;
            }
        }
        accepted.add(component);
        return true;
    }

    /** Forgets the components that are no longer on the tool bar. */
    void refresh() {
        accepted.removeIf(c -> c.getParent() != toolBar);
    }

    /** Forgets all components, after the tool bar was emptied. */
    void reset() {
        accepted.clear();
    }
}
