/*
 * Runs later to pass the table's font metrics for the given font to the model's layout.
 */
package trader.option.combo;

import java.awt.Font;

class FontMetricsTask implements Runnable {

  final Font font;
  final ComboJTable table;

  FontMetricsTask(ComboJTable table, Font font) {
    this.table = table;
    this.font = font;
  }

  @Override
  public void run() {
    OptionComboModel.layoutOf(table.model).setFontMetrics(table.model, table.getFontMetrics(font));
  }
}
