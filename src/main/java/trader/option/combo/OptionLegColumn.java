package trader.option.combo;

import javax.swing.table.TableCellRenderer;

/**
 * A column of the combo legs table, which picks the renderer of each leg row itself.
 */
interface OptionLegColumn {

   TableCellRenderer getRenderer(OptionComboModel model, ComboLegRow leg);
}
