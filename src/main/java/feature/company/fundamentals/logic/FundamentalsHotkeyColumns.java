package feature.company.fundamentals.logic;

import jcolumn.Columns;
import jcolumn.LayoutColumns;

/**
 * The columns the fundamentals window's hotkey buttons are laid out in: the default column until
 * the user adds others.
 */
public class FundamentalsHotkeyColumns extends Columns {

    public FundamentalsHotkeyColumns() {
        super(LayoutColumns.DEFAULT_COLUMN);
    }
}
