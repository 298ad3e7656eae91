package feature.ui;

import java.awt.Component;

/**
 * A component shown on behalf of another one: its owner.
 */
public interface ComponentWrapper {
	Component getOwner();
}
