/*
 * Rounded-button look for the market-data buttons that always paints its own background. It fills
 * with the rollover colour while the mouse is over the button and the default colour otherwise,
 * and outlines with the look-and-feel outline colour.
 */
package feature.mdbuttons;

import java.awt.Color;

import javax.swing.AbstractButton;
import javax.swing.JComponent;

import veldaren.plaf.JtsRoundedButtonUI;
import veldaren.plaf.LookAndFeelSettings;

import twslaunch.veldaren.plaf.MnemonicTextPainter;

class MdButtonsUtilities$ButtonUI
  extends JtsRoundedButtonUI {

  private MdButtonsUtilities$ButtonUI() { }

  @Override
  protected Color getFillColor(final AbstractButton b) {
    return b.getModel().isRollover() ? MnemonicTextPainter.ROLLOVER_COLOR : MnemonicTextPainter.DEFAULT_COLOR;
  }

  @Override
  protected boolean paintsBackground(final JComponent c) {
    return true;
  }

  @Override
  protected Color getOutlineColor() {
    return LookAndFeelSettings.getInstance().outlineColor();
  }

}
