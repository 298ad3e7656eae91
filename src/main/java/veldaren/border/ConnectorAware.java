package veldaren.border;

import java.awt.Component;

/**
 * A panel that hangs from a connector component (the button it opens from): where the connector
 * is, so its border can leave a gap there, and whether the panel sits below it.
 */
public interface ConnectorAware {

	boolean isBelow();

	boolean isConnector(Component component);

	int getConnectorWidth();

	int getConnectorX();

	int getPanelX();
}
