package trader.option.combo;

import javax.swing.table.TableCellRenderer;

/**
 * The combo legs table's delete column: every leg row shows the same delete icon.
 */
class DeleteColumn implements OptionLegColumn {

  private final IconCellRenderer renderer = new IconCellRenderer(this);

  @Override
  public TableCellRenderer getRenderer(OptionComboModel model, ComboLegRow leg) {
    return this.renderer;
  }
}
