package pelbetec;

import java.awt.Dimension;

import feature.selector.FeatureKey;

/**
 * Something that opens a window on the desktop: the size it asks for (null for the window's own
 * size) and the feature that decides whether it may be opened.
 */
public interface DesktopWindow {

    Dimension getPreferredSize();

    FeatureKey getSelectionPolicy();
}
