package scanner.sidecar.vehicle;

import java.awt.Color;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JComponent;

import veldaren.plaf.JtsRoundedButtonUI;
import veldaren.plaf.LookAndFeelSettings;
import veldaren.sidecar.SwitchColors;

/**
 * This is the UI delegate for the selection switch.  It uses the active switch
 * colors while the owning component has an active selection.
 */
class IndustrySelectionComponent$SelectionButtonUI extends JtsRoundedButtonUI
{

  /**
   * This is the owning instance.
   */
  final IndustrySelectionComponent owner;

  /**
   * Creates a new SelectionButtonUI
   *
   * @param owner instance that contains this UI delegate.
   */
  IndustrySelectionComponent$SelectionButtonUI(final IndustrySelectionComponent owner)
  {
    super();
    this.owner = owner;
  }

  @Override
  protected float getBorderWidth()
  {
    // A fixed one-pixel border, whatever the selection state.
    return 1.0f;
  }

  @Override
  protected Color getFillColor(AbstractButton c)
  {
    // The active colors are used only when runFlag() is nonzero and the owner reports an active
    // selection. In that case a rollover picks the rollover shade.
    final int flag = ControlFlags.runFlag();
    final ButtonModel model = c.getModel();
    if (flag != 0)
    {
      if (IndustrySelectionComponent.isSelectionActive(owner))
      {
        return model.isRollover() ? SwitchColors.activeRollover : SwitchColors.active;
      }
    }
    return super.getFillColor(c);
  }

  @Override
  protected Color getBorderColor(AbstractButton c)
  {
    // The border takes the active color under the same condition. Otherwise the inherited border
    // color is kept.
    if (ControlFlags.runFlag() != 0)
    {
      if (IndustrySelectionComponent.isSelectionActive(owner))
      {
        return SwitchColors.active;
      }
    }
    return super.getBorderColor(c);
  }

  @Override
  protected boolean paintsBackground(JComponent c)
  {
    return true;
  }

  @Override
  protected Color getTextColor()
  {
    return LookAndFeelSettings.getInstance().getSelectedTextColor();
  }

}
