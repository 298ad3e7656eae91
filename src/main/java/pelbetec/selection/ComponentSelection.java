package pelbetec.selection;

import java.awt.Component;

/**
 * The selection of a component, such as a table, that a popup opened for it is anchored to.
 */
public class ComponentSelection {

    private final Component m_component;

    public ComponentSelection(Component component) {
        m_component = component;
    }

    public Component getComponent() {
        return m_component;
    }
}
