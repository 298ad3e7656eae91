package com.ib.nia.model.data;

import com.ib.jolt.ref.contract.ContractID;

/**
 * The implied volatilities of one option, each from another price (implied from bid/ask,
 * theoretical, last, model), with the prices they stand for and their bid/ask ranges.
 */
public class ImpliedVolatilityData extends VolatilityData {

    /** A bid/ask range of volatilities. */
    public static final class Range {
        private final double min;
        private final double max;

        public Range(double min, double max) {
            this.min = min;
            this.max = max;
        }

        public double getMin() {
            return min;
        }

        public double getMax() {
            return max;
        }

        public double getMid() {
            return (min + max) / 2;
        }

        public double getSpread() {
            return max - min;
        }
    }

    private final String name;
    private final double implied;
    private final double impliedPrice;
    private final Range impliedRange;
    private final double theo;
    private final double theoPrice;
    private final Range theoRange;
    private final double last;
    private final double lastPrice;
    private final double modelVol;
    private final double modelVolPrice;
    private final Range modelVolRange;
    private final double theoreticalValue;
    private final double altImpliedVol;

    public ImpliedVolatilityData(ContractID contract, ModelVolatility volatilityModel, String name, double implied, double impliedPrice, Range impliedRange, double theo, double theoPrice, Range theoRange,
            double last, double lastPrice, double modelVol, double modelVolPrice, Range modelVolRange, double theoreticalValue, double altImpliedVol) {
        super(contract, implied, volatilityModel);
        this.name = name;
        this.implied = implied;
        this.impliedPrice = impliedPrice;
        this.impliedRange = impliedRange;
        this.theo = theo;
        this.theoPrice = theoPrice;
        this.theoRange = theoRange;
        this.last = last;
        this.lastPrice = lastPrice;
        this.modelVol = modelVol;
        this.modelVolPrice = modelVolPrice;
        this.modelVolRange = modelVolRange;
        this.theoreticalValue = theoreticalValue;
        this.altImpliedVol = altImpliedVol;
    }

    public String getName() {
        return name;
    }

    public double getImplied() {
        return implied;
    }

    public double getImpliedPrice() {
        return impliedPrice;
    }

    public Range getImpliedRange() {
        return impliedRange;
    }

    public double getTheo() {
        return theo;
    }

    public double getTheoPrice() {
        return theoPrice;
    }

    public Range getTheoRange() {
        return theoRange;
    }

    public double getLast() {
        return last;
    }

    public double getLastPrice() {
        return lastPrice;
    }

    public double getModelVol() {
        return modelVol;
    }

    public double getModelVolPrice() {
        return modelVolPrice;
    }

    public Range getModelVolRange() {
        return modelVolRange;
    }

    public double getTheoreticalValue() {
        return theoreticalValue;
    }

    public double getAltImpliedVol() {
        return altImpliedVol;
    }
}
