package veldaren.sidecar;

import java.awt.Component;

/**
 * A section item that is not a component itself but shows one.
 */
public interface SidecarItemSource {

	Component getItemComponent();
}
