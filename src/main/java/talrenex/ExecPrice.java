package talrenex;

/**
 * The price an execution was done at, in the currency it was done in. EMPTY stands for no price
 * yet: its price is Double.MAX_VALUE.
 */
public final class ExecPrice implements ReportListener {
    public static final ExecPrice EMPTY = new ExecPrice(Double.MAX_VALUE, null);

    private final double price;
    private final String currency;

    public ExecPrice(double price, String currency) {
        this.price = price;
        this.currency = currency;
    }

    public double getPrice() {
        return price;
    }

    public String getCurrency() {
        return currency;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ExecPrice)) {
            return false;
        }
        final ExecPrice other = (ExecPrice) o;
        return Double.compare(price, other.price) == 0 && jutils.Log.equal(currency, other.currency);
    }

    @Override
    public int hashCode() {
        return Double.hashCode(price) * 31 + (currency == null ? 0 : currency.hashCode());
    }

    @Override
    public String toString() {
        return price + " " + currency;
    }
}
