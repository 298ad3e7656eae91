/*
 * Offers the three OCA types as labelled combo items and converts between the selected label and
 * OCAType. The items are the static label strings themselves, so getOcaType compares references to
 * those same strings.
 */
package trader.extendedentry.attached;

import java.awt.Color;

import javax.swing.BorderFactory;

import jfix.OCAType;

import veldaren.JtsComboBox;

import jutils.ColorPalette;
import jutils.Log;

import trader.common.tag.TagType;

public class OcaTypeComboBox extends JtsComboBox
{
  public static final Color FOREGROUND_COLOR = Color.GRAY.darker();
  public static final Color textColor = FOREGROUND_COLOR;
  private static final String labelReduceNonBlock = TagType.OCA_REDUCE_NON_BLOCK.getLabel();
  private static final String labelCancelWithBlock = TagType.OCA_CANCEL_WITH_BLOCK.getLabel();
  private static final String labelReduceWithBlock = TagType.OCA_REDUCE_WITH_BLOCK.getLabel();

  public OcaTypeComboBox()
  {
    addItem(labelReduceNonBlock);
    addItem(labelReduceWithBlock);
    addItem(labelCancelWithBlock);

    setForeground(FOREGROUND_COLOR);
    setBackground(ColorPalette.COMBO_BACKGROUND);

    setUI(new OcaTypeComboBoxUI(this));

    setBorder(BorderFactory.createLineBorder(FOREGROUND_COLOR));
    putClientProperty("DISABLE_FOCUS_GLOW", Boolean.TRUE);
  }

  public OCAType getOcaType() {
    Object selected = getSelectedValue();
    // Anything other than the two reduce labels, including no selection, yields CANCEL_WITH_BLOCK.
    return (selected == labelReduceNonBlock)
      ? OCAType.REDUCE_NON_BLOCK
      : (selected == labelReduceWithBlock) 
        ? OCAType.REDUCE_WITH_BLOCK
        : OCAType.CANCEL_WITH_BLOCK;
  }

  public void setOcaType(OCAType okType) {
    String str = labelFor(okType);
    // The label is selected only when Log.isNotEmpty accepts it.
    if (Log.isNotEmpty(str))
      selectValue(str);
  }

  public static String labelFor(OCAType okType) {
    // Any type other than the two block types, null included, maps to the reduce non-block label.
    return okType == OCAType.CANCEL_WITH_BLOCK
      ? labelCancelWithBlock
      : okType == OCAType.REDUCE_WITH_BLOCK
        ? labelReduceWithBlock
        : labelReduceNonBlock;
  }

  @Override
  public feature.selector.FeatureKey getItemDetail(Object item) {
    return null;
  }

  /**
   * Every item can be chosen, and no item carries a detail key.
   */
  @Override
  public boolean isItemEnabled(Object item) {
    return true;
  }
}
