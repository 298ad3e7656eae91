package veldaren.sidecar;

import java.awt.Component;

/**
 * The strategy of a sidecar opened for a position: the component that owns it and the context it
 * works in.
 */
public interface PositionSidecarStrategy extends SidecarStrategy {

	Component getOwner();

	Object getContext();
}
