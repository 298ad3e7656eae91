package trader.order.entry;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

/**
 * The components of a ticket section that follow the section's active state.
 */
public class ComponentRegistry {

    private final List<Component> components = new ArrayList<>();

    public void register(Component component) {
        components.add(component);
    }

    public List<Component> getComponents() {
        return components;
    }

    public void setEnabled(boolean enabled) {
        for (Component component : components) {
            component.setEnabled(enabled);
        }
    }
}
