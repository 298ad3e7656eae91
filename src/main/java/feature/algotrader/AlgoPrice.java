package feature.algotrader;

/** The price of one condition of an accumulate/distribute order. */
public class AlgoPrice {

    private double value = Double.MAX_VALUE;

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }
}
