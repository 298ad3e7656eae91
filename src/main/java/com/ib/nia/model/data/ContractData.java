package com.ib.nia.model.data;

/**
 * Price data the analytics service keeps for a contract: its reference price and the offset
 * applied to it. Its text form (toString) is "price;offset", which parse reads back.
 */
public class ContractData {

    private final double price;
    private final double offset;

    public ContractData(double price, double offset) {
        this.price = price;
        this.offset = offset;
    }

    public double getPrice() {
        return price;
    }

    public double getOffset() {
        return offset;
    }

    public static ContractData parse(String s) {
        String[] f = s.split(";");
        return new ContractData(Double.parseDouble(f[0]), Double.parseDouble(f[1]));
    }

    @Override
    public String toString() {
        return price + ";" + offset;
    }
}
