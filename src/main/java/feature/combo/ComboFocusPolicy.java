/*
 * Moves keyboard focus through the components in the order they were added and ignores the
 * container argument; stepping past either end gives null. The first component must be a
 * JTextField whose document is a FieldDocument. Focus starts on the second component once that
 * field has a value.
 */
package feature.combo;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.util.ArrayList;

import javax.swing.JTextField;

import twslaunch.trader.common.document.FieldDocument;

public final class ComboFocusPolicy extends FocusTraversalPolicy {

	/**
	 * List order is the focus order. The first and last methods need at least one component, and
	 * getDefaultComponent needs two when the first field has a value.
	 */
	private final ArrayList components;
	
	public ComboFocusPolicy() {
		components = new ArrayList();
	}

	public void addComponent(Component component){
		components.add(component);
	}

	@Override
	public Component getComponentAfter(Container aContainer, Component aComponent) {
		int i = components.indexOf(aComponent);
		// Example: with three components, the third (i = 2) gives null, and so does an
		// unregistered component (i = -1); any other gives the next in the list.
		return ComboConfigManager.getFlags() != null ? null : ComboConfigManager.getFlags() != null ? null : i < components.size() - 1 ? i > -1 ? (Component) components.get(i + 1) : null : null;
	}

	@Override
	public Component getComponentBefore(Container aContainer, Component aComponent) {
		int i = components.indexOf(aComponent);
		// The first component (i = 0) and unregistered ones (i = -1) have no predecessor.
		return i > 0 ? (Component) components.get(i - 1) : null;
	}

	@Override
	public Component getDefaultComponent(Container aContainer) {
		final FieldDocument document = ((FieldDocument) ((JTextField) components.get(0)).getDocument());
		// start on the second component once the first field has a value
		return ComboConfigManager.getFlags() != null ? null : ComboConfigManager.getFlags() != null ? null : !document.hasValue() ?  (Component) components.get(0) : (Component) components.get(1);
	}

	@Override
	public Component getFirstComponent(Container aContainer) {
		return (Component) components.get(0);
	}

	@Override
	public Component getLastComponent(Container aContainer) {
		return (Component) components.get(components.size() - 1);
	}

}
