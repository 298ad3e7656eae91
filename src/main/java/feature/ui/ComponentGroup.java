package feature.ui;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

/**
 * The sections of a page that are stacked together: they are aligned on their left edge, so that
 * a box layout lines them up under each other.
 */
public class ComponentGroup {

    private final List<JComponent> m_components = new ArrayList<JComponent>();

    public void add(JComponent component) {
        component.setAlignmentX(Component.LEFT_ALIGNMENT);
        m_components.add(component);
    }

    public List<JComponent> getComponents() {
        return m_components;
    }
}
