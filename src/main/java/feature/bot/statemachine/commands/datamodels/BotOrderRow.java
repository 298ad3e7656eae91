package feature.bot.statemachine.commands.datamodels;

import jclient.OpenOrderRow;
import jclient.OpenOrder;

import jtable.layout.LayoutTableModel;

/** A row of the bot's order list: one open order, shown in the list's table. */
public class BotOrderRow extends OpenOrderRow {
    private final LayoutTableModel table;

    public BotOrderRow(LayoutTableModel table, OpenOrder order) {
        super(order);
        this.table = table;
        table.addRow(this);
    }

    public LayoutTableModel getTable() {
        return table;
    }
}
