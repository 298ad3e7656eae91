package com.ib.nia.model.data;

/**
 * One point of a volatility curve: the volatility (value) at a strike, the bid/ask spread it was
 * taken from (price, the lower the better the point), a fallback spread for when that is unknown,
 * and whether the point may be used. Its text form is "value;price;fallback;valid".
 */
public class PricePoint {

    private final double value;
    private final double price;
    private final double fallback;
    private final boolean valid;

    public PricePoint(double value, double price, double fallback, boolean valid) {
        this.value = value;
        this.price = price;
        this.fallback = fallback;
        this.valid = valid;
    }

    public double getValue() {
        return value;
    }

    public double getPrice() {
        return price;
    }

    public double getFallback() {
        return fallback;
    }

    public boolean isValid() {
        return valid;
    }

    /**
     * @return the text that decode reads back; it holds none of '#', '~', '@' and ','
     */
    public String encode() {
        return value + ";" + price + ";" + fallback + ";" + valid;
    }

    public static PricePoint decode(String s) {
        String[] f = s.split(";");
        return new PricePoint(Double.parseDouble(f[0]), Double.parseDouble(f[1]), Double.parseDouble(f[2]), Boolean.parseBoolean(f[3]));
    }

    @Override
    public String toString() {
        return encode();
    }
}
