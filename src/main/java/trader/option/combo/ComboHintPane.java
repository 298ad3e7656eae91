/*
 * Stacks the owner's table with a centred hint label on the palette layer above it, and registers
 * a HintVisibilityListener on the table's model. Layout stretches the table over the whole pane.
 * The preferred size grows to fit the hint while the hint is visible.
 */
package trader.option.combo;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JLayeredPane;

import ji18n.Language;

class ComboHintPane extends JLayeredPane {

  final ComboOrderPanel owner;
  final JLabel hintLabel;

  ComboHintPane(ComboOrderPanel owner) {
    this.hintLabel = new JLabel(Language.getString("Option_Combo_Build_Hint"));
    this.owner = owner;
    this.hintLabel.setFont(ComboOrderPanel.getHintFont());
    this.hintLabel.setForeground(ComboOrderPanel.getHintColor());
    ComboOrderPanel.getTable(this.owner).getModel().addTableModelListener(new HintVisibilityListener(this));
    add(ComboOrderPanel.getTable(this.owner), JLayeredPane.DEFAULT_LAYER);
    add(this.hintLabel, JLayeredPane.PALETTE_LAYER);
  }

  @Override
  public void doLayout() {
    Dimension size = getSize();
    ComboOrderPanel.getTable(this.owner).setSize(size);
    Dimension hint = hintLabel.getPreferredSize();
    // Centred, with the offset clamped at 0; for example, width 200 and a 120-wide hint give x 40,
    // and a pane narrower than the hint pins it to the left edge.
    this.hintLabel.setBounds(Math.max(0, (size.width - hint.width) / 2), Math.max(0, (size.height - hint.height) / 2), hint.width, hint.height);
  }

  @Override
  public Dimension getPreferredSize() {
    if (OptionComboModel.getKeys() == null) {
      if (!this.hintLabel.isVisible()) return ComboOrderPanel.getTable(this.owner).getPreferredSize();
    }

    // leave room for the visible hint around the table
    Dimension fill = ComboOrderPanel.getTable(this.owner).getPreferredSize();
    Dimension hint = hintLabel.getPreferredSize();
    // Keeps 8 pixels of room around the hint, so an empty table still shows the whole label.
    return new Dimension(Math.max(fill.width, hint.width + 8), Math.max(fill.height, hint.height + 8));
  }
}
