/*
 * Numbered price level that, through appendTo, appends its id and then its price to a StringBuffer
 * as two tagged fields.
 */
package feature.blotter;

import jfix.FixWriter;

public class PriceLevel {

    private final int id;

    /**
     * This initial value is always replaced by the price passed to the constructor.
     */
    private double price = Double.MAX_VALUE;

    public double getPrice() {
        return price;
    }

    public int getId() {
        return id;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public PriceLevel(int id, double price) {
        this.id = id;
        this.price = price;
    }

    private void appendFields(StringBuffer buffer) {
        FixWriter.write(buffer, 6080, id);
        FixWriter.write(buffer, 566, price);
    }

    static void appendTo(PriceLevel level, StringBuffer buffer) {
        level.appendFields(buffer);
    }
}
