/*
 * Icon that reports the wrapped icon's width and height but paints nothing, so it takes up the
 * same space as that icon while staying blank.
 */
package trader.option.combo;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

import twslaunch.trader.common.LaunchIcons;

class WrappedIcon implements Icon {
  /**
   * Shared blank icon that takes the size of the TEMPLATE launch icon.
   */
  static final WrappedIcon placeholder = new WrappedIcon(LaunchIcons.TEMPLATE.getIcon());
  private final Icon icon;

  @Override
  public int getIconHeight() {
    return(this.icon.getIconHeight());
  }

  @Override
  public int getIconWidth() {
    return(this.icon.getIconWidth());
  }

  public WrappedIcon(Icon icon) {
    this.icon = icon;
  }

  @Override
  public void paintIcon(Component c, Graphics g, int x, int y) {
    // noop
  }
}
