package feature.font.ui;

import javax.swing.JCheckBox;

import trader.common.tag.Tag;

/** The check box of the font size panel, drawn at the panel's font size. */
class FontSizeCheckBox extends JCheckBox {
  final FontSizeAdjustmentPanel owner;

  FontSizeCheckBox(FontSizeAdjustmentPanel panel, Tag text) {
    super(text.text());
    this.owner = panel;
    setUI(new FontSizeAdjustmentPanel$CheckBoxUI(panel));
  }
}
