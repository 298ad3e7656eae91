package com.ib.nia.model.data;

/**
 * The model price of one contract with the underlying price, volatility and delta it was computed
 * at. Its text form is "price;underlyingPrice;volatility;delta", holding none of '#', '~', '@',
 * ',' and no XML markup.
 */
public class PricingData {

    private final double price;
    private final double underlyingPrice;
    private final double volatility;
    private final double delta;

    public PricingData(double price, double underlyingPrice, double volatility, double delta) {
        this.price = price;
        this.underlyingPrice = underlyingPrice;
        this.volatility = volatility;
        this.delta = delta;
    }

    public double getPrice() {
        return price;
    }

    public double getUnderlyingPrice() {
        return underlyingPrice;
    }

    public double getVolatility() {
        return volatility;
    }

    public double getDelta() {
        return delta;
    }

    public String encode() {
        return price + ";" + underlyingPrice + ";" + volatility + ";" + delta;
    }

    public static PricingData decode(String s) {
        String[] f = s.split(";");
        return new PricingData(Double.parseDouble(f[0]), Double.parseDouble(f[1]), Double.parseDouble(f[2]), Double.parseDouble(f[3]));
    }

    @Override
    public String toString() {
        return encode();
    }
}
