package feature.bot;

import jcolumn.Layout;

import jtable.layout.ColumnMode;
import jtable.layout.LayoutTableModel;
import jtable.layout.TableKind;

/**
 * The table model of a table that the bot shows in its answers: the layout's columns over rows of
 * one kind, orders or positions.
 */
public class BotTableModel extends LayoutTableModel {
    private static final long serialVersionUID = 1L;

    private final TableKind kind;

    public BotTableModel(Layout layout, TableKind kind, boolean visible) {
        super(layout, ColumnMode.BOTH, visible);
        this.kind = kind;
    }

    public TableKind getKind() {
        return kind;
    }
}
