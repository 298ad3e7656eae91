package trader.option.combo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.UIManager;

import jtable.row.RowModel;

import trader.common.tag.TagType;

/**
 * The combo order panel: the table of the combo's legs, under the build hint while it has none,
 * the combo part of the order below it, and a reset button that clears the legs and makes the
 * panel editable again.
 */
class ComboOrderPanel extends JPanel {
   private static final long serialVersionUID = 1L;

   private final OptionComboModel model;
   private final ComboJTable table;
   private final OptionComboPanel panel;

   ComboOrderPanel(OptionComboModel model, RowModel rowModel) {
      super(new BorderLayout());
      this.model = model;
      this.table = model.createTable();
      this.panel = new OptionComboPanel(rowModel);
      final JPanel south = new JPanel(new BorderLayout());
      south.add(panel, BorderLayout.CENTER);
      south.add(new JButton(new ResetComboAction(this, TagType.RESET)), BorderLayout.EAST);
      add(new ComboHintPane(this), BorderLayout.CENTER);
      add(south, BorderLayout.SOUTH);
   }

   /** The build hint's font: the label font, in italics. */
   static Font getHintFont() {
      final Font font = UIManager.getFont("Label.font");
      return font == null ? null : font.deriveFont(Font.ITALIC);
   }

   static Color getHintColor() {
      return Color.GRAY;
   }

   static ComboJTable getTable(ComboOrderPanel panel) {
      return panel.table;
   }

   static OptionComboModel getTableModel(ComboOrderPanel panel) {
      return panel.model;
   }

   static OptionComboPanel getPanel(ComboOrderPanel panel) {
      return panel.panel;
   }
}
