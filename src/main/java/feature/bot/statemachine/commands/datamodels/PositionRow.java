package feature.bot.statemachine.commands.datamodels;

import feature.partitions.Partition;

import jclient.Instrument2;
import jclient.Row;

import jtable.layout.LayoutTableModel;

/**
 * A row of the bot's position list: the position of one partition's account in an instrument.
 */
class PositionRow extends Row {

    PositionRow(LayoutTableModel table, Partition partition, Instrument2 instrument) {
        super(table, partition.getAccountSpec());
        setInstrument(instrument);
    }
}
