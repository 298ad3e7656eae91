/*
 * Applies an adjusted font to an ExecTable and marks the table's column collection as changed.
 */
package talrenex;

import feature.font.FontAdjustment;
import feature.font.FontAdjustmentListener;
import feature.font.FontAdjustmentParameters;

class FontAdjustListener implements FontAdjustmentListener
{
    final ExecTable table;
    
    FontAdjustListener(final ExecTable table) {
        this.table = table;
    }
    
    @Override
    public void onFontAdjusted(final FontAdjustment adjustment) {
        final int v = ControlFlags.secondary();
        adjust: {
            if (v != 0) {
                if (adjustment.hasHint(FontAdjustmentParameters.Hint.SKIP_SCALED_LAYOUT)) {
                    // A hint to skip scaled layout leaves a table with a fixed column layout
                    // untouched: neither the font nor the changed flag is set.
                    if (ExecTable.getModelOf(this.table).getColumnManager().getColumns().isLayoutFixed()) {
                        break adjust;
                    }
                    this.table.applyFont(adjustment.getParameters().getFont());
                }
                else {
                    this.table.applyFont(adjustment.getParameters().getFont());
                }
                ExecTable.getModelOf(this.table).getColumnManager().getColumns().setChanged(true);
            }
        }
    }
}
