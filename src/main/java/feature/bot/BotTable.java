package feature.bot;

import jcolumn.Layout;

import jtable.layout.BotTableType;
import jtable.layout.ColumnMode;
import jtable.layout.LayoutModel;
import jtable.row.RowTree;

/**
 * A table of the bot that no window shows: its rows follow their data, and its columns (from the
 * layout) read the values.
 */
public class BotTable extends RowTree {
    private final BotTableType type;
    private final boolean visible;

    public BotTable(Layout layout, BotTableType type, boolean visible) {
        this.type = type;
        this.visible = visible;
        setLayout(new LayoutModel(layout, ColumnMode.BOTH));
    }

    public BotTableType getType() {
        return type;
    }

    public boolean isVisible() {
        return visible;
    }
}
