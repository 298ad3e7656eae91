/*
 * Button delegate that paints the owner's text as two letter As, a small one and a larger one
 * shifted right. It reads fonts, scale factor and style from the owning button through its package
 * accessors. Preferred size is the default size widened by scaled padding. With the shared mode
 * null and the style active, painting adds a gradient background and toolbar border while hovered
 * or pressed, plus an overlay, before the normal painting. paintText then draws both letters.
 */
package feature.font.ui;

import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.border.Border;

import veldaren.plaf.BladeButtonUI;
import veldaren.plaf.ButtonOverlay;
import veldaren.plaf.ToolbarButtonBorder;

import jutils.Log;

/**
 * UI delegate that paints the "AA" font size button.
 */
/* package */ class FontSizeAdjustmentButton$ButtonUI extends BladeButtonUI {
  /* package */ final FontSizeAdjustmentButton owner;

  /* package */ FontSizeAdjustmentButton$ButtonUI(FontSizeAdjustmentButton adjustmentButton) {
    this.owner = adjustmentButton;
  }

  @Override
  protected boolean isHighlightedState(JComponent comp) {
    // With mode null, an active style is always highlighted and an inactive one follows rollover;
    // with any other mode, the style's isActive result is returned as is.
    String mode = FontSizeAdjustmentButton.getMode();
    boolean highlighted = FontSizeAdjustmentButton.getStyle(owner).isActive();
    if (mode == null) {
      if (highlighted) {
        highlighted = true;
  } else {
        highlighted = ((AbstractButton) comp).getModel().isRollover();
      }
    }
    return highlighted;
  }

  @Override
  public Dimension getPreferredSize(JComponent c) {
    Dimension pref = super.getPreferredSize(c);
    // Adds 19 by 6 units, scaled for the display, to the base size so both letters fit side by
    // side.
    pref.width += FontSizeAdjustmentButton.getScaleFactor(owner).scaleWidth(19);
    pref.height += FontSizeAdjustmentButton.getScaleFactor(owner).scaleHeight(6);
    return pref;
  }

  /**
   * A new border is built on each call from the current look-and-feel colors.
   */
  protected Border createBorder() {
    return new ToolbarButtonBorder(
        UIManager.getColor("ToolBarButton.lightest"), UIManager.getColor("ToolBarButton.darkest"));
  }

  @Override
  public void paint(Graphics g, JComponent comp) {
    String mode = FontSizeAdjustmentButton.getMode();
    if (mode == null) {
      // Custom background and overlay are drawn only when mode is null and the style is active.
      if (FontSizeAdjustmentButton.getStyle(owner).isActive()) {
        AbstractButton button = (AbstractButton) comp;
        if (mode == null) {
          // The gradient runs from the lighter color at the top to the darker one near the bottom;
          // fill and border start one pixel in from the edge.
          if (button.getModel().isRollover() || button.getModel().isPressed()) {
            ((Graphics2D) g)
                .setPaint(
                    new GradientPaint(
                        0,
                        1.0f,
                        UIManager.getColor("AnchorToolbarButton.lighter"),
                        0,
                        comp.getHeight() - 2f,
                        UIManager.getColor("AnchorToolbarButton.darker")));
            g.fillRect(1, 1, comp.getWidth() - 1, comp.getHeight() - 1);

            createBorder().paintBorder(comp, g, 1, 1, comp.getWidth() - 1, comp.getHeight() - 1);
          }
        } else {
          createBorder().paintBorder(comp, g, 1, 1, comp.getWidth() - 1, comp.getHeight() - 1);
        }

        // The overlay is painted whenever the style is active under null mode, hovered or not.
        ButtonOverlay.paintOverlay(g, comp);
      }
    }
    // Default painting runs last, so the text lands on top of the custom background.
    super.paint(g, comp);
  }

  @Override
  protected void paintText(Graphics g, AbstractButton b, Rectangle textRect, String text) {
    String mode = FontSizeAdjustmentButton.getMode();
    // The starting offset is the text area height minus the small font's size; for example, 20
    // minus 9 gives 11.
    int yOffset =
        (int) (textRect.height - FontSizeAdjustmentButton.getSmallFont(owner).getSize2D());
    int largeSize = FontSizeAdjustmentButton.getLargeFont(owner).getSize();
    if (mode == null) {
      // With mode null, a large font above 20 points moves both letters down one scaled pixel;
      // smaller large fonts add nothing.
      largeSize =
          largeSize > 20
              ? FontSizeAdjustmentButton.getScaleFactor(owner).scaleHeight(1)
              : 0;
    }
    yOffset += largeSize;
    textRect.x -= FontSizeAdjustmentButton.getScaleFactor(owner).scaleWidth(1);

    int smallSize = FontSizeAdjustmentButton.getSmallFont(owner).getSize();
    if (mode == null) {
      // With mode null, a small font under 10 points moves the small A down one more pixel.
      smallSize = smallSize < 10 ? 1 : 0;
    }
    // paint small "A"
    textRect.y = yOffset + smallSize;
    g.setFont(FontSizeAdjustmentButton.getSmallFont(owner));
    super.paintText(g, b, textRect, "A");

    // paint large "A"
    textRect.x += FontSizeAdjustmentButton.getScaleFactor(owner).scaleWidth(8);
    // The large A is raised by the point-size difference between the two fonts; with 10pt and 13pt
    // fonts it sits 3 pixels above the small A's offset.
    textRect.y =
        yOffset
            - (int)
                (FontSizeAdjustmentButton.getLargeFont(owner).getSize2D()
                    - FontSizeAdjustmentButton.getSmallFont(owner).getSize2D());
    g.setFont(FontSizeAdjustmentButton.getLargeFont(owner));
    super.paintText(g, b, textRect, "A");

    // A pending Log task sets the shared mode, which changes the branching in every method here
    // that checks for null mode.
    if (Log.getPendingTask() != null) {
      FontSizeAdjustmentButton.setMode("R60kj");
    }
  }
}
