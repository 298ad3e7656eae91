package veldaren.contract;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;
import javax.swing.UIManager;
import javax.swing.event.ChangeListener;

/**
 * The arrow of a contract editor's combo button. It is drawn active or dimmed as the editor's
 * edit mode allows the list to open; its mode listener follows the mode.
 */
public class ComboArrowIcon implements Icon {

  private static final int WIDTH = 9;
  private static final int HEIGHT = 5;

  private final ChangeListener modeListener = new ComboStateListener(this);
  private boolean active = true;

  /** Listens to the edit mode of the combo whose button shows this icon. */
  public ChangeListener getModeListener() {
    return modeListener;
  }

  public boolean isActive() {
    return active;
  }

  static void setActive(final ComboArrowIcon icon, final boolean active) {
    icon.active = active;
  }

  @Override
  public int getIconWidth() {
    return WIDTH;
  }

  @Override
  public int getIconHeight() {
    return HEIGHT;
  }

  @Override
  public void paintIcon(final Component c, final Graphics g, final int x, final int y) {
    final Graphics2D g2 = (Graphics2D) g.create();
    try {
      g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      Color color = active && c.isEnabled() ? c.getForeground() : UIManager.getColor("ComboBox.disabledForeground");
      g2.setColor(color != null ? color : Color.GRAY);
      g2.fillPolygon(new int[] { x, x + WIDTH, x + WIDTH / 2 }, new int[] { y, y, y + HEIGHT }, 3);
    } finally {
      g2.dispose();
    }
  }
}
