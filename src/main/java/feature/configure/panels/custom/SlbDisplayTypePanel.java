/*
 * Shows two radio buttons, for fee rate and rebate rate, in one ButtonGroup so at most one stays
 * selected, laid out left to right with a filler between them. selectCurrentType copies the client
 * settings' SLB display type onto the buttons. saveSelectedType writes the chosen type back, but
 * only when it differs.
 */
package feature.configure.panels.custom;

import java.awt.FlowLayout;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import jclient.ClientApp;

import belvalio.DisplayType;
import belvalio.Settings;

import jutils.Log;

import trader.common.ComponentFactory;
import trader.common.tag.TagRadioButton;
import trader.common.tag.TagType;

public class SlbDisplayTypePanel
    extends JPanel {

  private final JRadioButton feeRateButton = new TagRadioButton(TagType.SLB_FEE_RATE);
  private final JRadioButton rebateRateButton = new TagRadioButton(TagType.SLB_REBATE_RATE);
  /**
   * Grouping makes the two buttons mutually exclusive; addRadioButton adds each one here and to
   * the panel.
   */
  private final ButtonGroup buttonGroup = new ButtonGroup();

  private Settings getSettings() {
    return ClientApp.getInstance().getSettings();
  }

  public SlbDisplayTypePanel() {
    // Left-aligned flow with zero gaps; the filler provides the only spacing between the buttons.
    super(new FlowLayout(FlowLayout.LEFT, 0, 0));

    setBorder(ComponentFactory.createBorder(
                                                    TagType.SLB_DISPLAY.getKey()));

    addRadioButton(feeRateButton);
    add(ComponentFactory.createFiller());
    addRadioButton(rebateRateButton);
  }

  private void addRadioButton(JRadioButton jradiobutton) {
    buttonGroup.add(jradiobutton);
    // Calls JPanel's add directly, which places the button after any components already added.
    super.add(jradiobutton);
  }

  public void selectCurrentType() {
    int[] shared = ProductUniverseBasePanel.getSharedState();
    DisplayType displayType = getSettings().getSlbDisplayType();
    DisplayType expected = DisplayType.SLB_FEE_RATE;

    // Without shared state: SLB_FEE_RATE selects the fee button, SLB_REBATE_RATE selects the
    // rebate button, and any other value, including null, reaches the warning.
    if( shared == null ) {
      if( displayType == expected ) {
        feeRateButton.setSelected(true);
        return;
      }
      expected = DisplayType.SLB_REBATE_RATE;
    }
    if( displayType == expected ) {
      rebateRateButton.setSelected(true);
      if( shared == null )
        return;
    }
    Log.warn(
             "Invalid SLB display type!(" + displayType + ")");
  }

  public void saveSelectedType() {
    // Any state where the fee button is not selected, including none selected yet, saves
    // SLB_REBATE_RATE.
    final DisplayType type = feeRateButton.isSelected() ? DisplayType.SLB_FEE_RATE
                                                       : DisplayType.SLB_REBATE_RATE;

    // Skips the setter when nothing changed.
    if( type != getSettings().getSlbDisplayType() ) {
      getSettings().setSlbDisplayType(
                                      type);
    }
  }
}
