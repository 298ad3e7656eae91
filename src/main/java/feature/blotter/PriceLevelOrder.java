/*
 * Adds an instrument and a label to PriceLevel. Its setPrice override connects each level to the
 * owning TicketPriceLevels.
 */
package feature.blotter;

import jfix.Instrument;
import jfix.OrderFormatter;

import jutils.Log;

/**
 * A price level tied to an instrument and a label. Price changes are reported to its TicketPriceLevels
 * owner.
 */
public class PriceLevelOrder extends PriceLevel {

    private final String label;

    private final Instrument instrument;

    final TicketPriceLevels owner;

    public Instrument getInstrument() {
        return instrument;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Compared with Log.equal against OrderFormatter.ROUTED, so any other label counts as not
     * routed.
     */
    public boolean isRouted() {
        return Log.equal(OrderFormatter.ROUTED, label);
    }

    private PriceLevelOrder(TicketPriceLevels priceLevels, Instrument instrument, int n, String str, double d) {
        super(n, d);
        this.owner = priceLevels;
        this.instrument = instrument;
        this.label = str;
    }

    @Override
    public void setPrice(double d) {
        // With flag zero, setting the same price returns before anything is stored or reported, so
        // the owner hears only of real changes. Because the test uses ==, a NaN price never
        // matches and is always stored and reported.
        if (BlotterController.flag() == 0) {
            if (d == getPrice()) {
                return;
            }
            super.setPrice(d);
        }
        TicketPriceLevels.notifyChanged(this.owner);
    }

    /**
     * The ConstructorTag is never read; it only gives package code a way past the private
     * constructor.
     */
    PriceLevelOrder(TicketPriceLevels priceLevels, Instrument instrument, int n, String str, double d, ConstructorTag tag) {
        this(priceLevels, instrument, n, str, d);
    }
}
