package feature.pricehistory.ui;

import java.util.Vector;

import jtable.basic.MessageSink;

/**
 * The rows of a price history table, kept as a list.
 */
@SuppressWarnings({"rawtypes", "unchecked", "serial"})
final class PriceRows extends Vector implements MessageSink {

    void addRow(Object row) {
        add(row);
    }
}
