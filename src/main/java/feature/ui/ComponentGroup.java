package feature.ui;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

/**
 * The sections of a page that are stacked together. They keep the alignment of the other parts of
 * the page, so that a box layout gives them its whole width, under each other.
 */
public class ComponentGroup {

    private final List<JComponent> m_components = new ArrayList<JComponent>();

    public void add(JComponent component) {
        m_components.add(component);
    }

    public List<JComponent> getComponents() {
        return m_components;
    }
}
