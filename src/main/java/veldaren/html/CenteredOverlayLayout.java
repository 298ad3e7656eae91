package veldaren.html;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays a text overlay out: its components centred in it at their preferred size, at most as big
 * as the overlay less the margin (none for null).
 */
class CenteredOverlayLayout implements LayoutManager {

  final TextOverlay owner;
  private final Insets margin;

  CenteredOverlayLayout(final TextOverlay owner, final Insets margin) {
    this.owner = owner;
    this.margin = margin != null ? margin : new Insets(0, 0, 0, 0);
  }

  @Override
  public void addLayoutComponent(final String name, final Component comp) {
    // no constraints
  }

  @Override
  public void removeLayoutComponent(final Component comp) {
    // no constraints
  }

  @Override
  public Dimension preferredLayoutSize(final Container parent) {
    int width = 0;
    int height = 0;
    for (final Component comp : parent.getComponents()) {
      final Dimension d = comp.getPreferredSize();
      width = Math.max(width, d.width);
      height = Math.max(height, d.height);
    }
    return new Dimension(width + margin.left + margin.right, height + margin.top + margin.bottom);
  }

  @Override
  public Dimension minimumLayoutSize(final Container parent) {
    return preferredLayoutSize(parent);
  }

  @Override
  public void layoutContainer(final Container parent) {
    final int roomW = Math.max(0, parent.getWidth() - margin.left - margin.right);
    final int roomH = Math.max(0, parent.getHeight() - margin.top - margin.bottom);
    for (final Component comp : parent.getComponents()) {
      final Dimension d = comp.getPreferredSize();
      final int w = Math.min(roomW, d.width);
      final int h = Math.min(roomH, d.height);
      comp.setBounds(margin.left + (roomW - w) / 2, margin.top + (roomH - h) / 2, w, h);
    }
  }
}
