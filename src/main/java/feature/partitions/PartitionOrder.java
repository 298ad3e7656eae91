package feature.partitions;

import jclient.Instrument2;
import jfix.OrderFormatter;

/**
 * One order of a partition: the instrument, its size, side and the price it is placed at.
 */
public class PartitionOrder {
    private final Instrument2 instrument;
    private final int size;
    private final OrderFormatter side;
    private final double price;

    public PartitionOrder(Instrument2 instrument, int size, OrderFormatter side, double price) {
        this.instrument = instrument;
        this.size = size;
        this.side = side;
        this.price = price;
    }

    public Instrument2 getInstrument() {
        return instrument;
    }

    public int getSize() {
        return size;
    }

    public OrderFormatter getSide() {
        return side;
    }

    public double getPrice() {
        return price;
    }

    @Override
    public String toString() {
        return side + " " + size + " " + instrument + " @ " + price;
    }
}
