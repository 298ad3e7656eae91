package veldaren.plaf;

import java.awt.Component;

/**
 * A container of components, in order, shown through one view component.
 */
public interface ComponentContainer {

	Component getView();

	void addComponent(Component component);

	void removeComponent(Component component);

	void clearComponents();

	boolean isLastComponent(Component component);

	void revalidate();
}
