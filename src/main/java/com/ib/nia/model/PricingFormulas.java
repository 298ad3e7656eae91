package com.ib.nia.model;

import static java.lang.Math.exp;
import static java.lang.Math.log;
import static java.lang.Math.sqrt;

import com.ib.jolt.math.NormalDistribution;
import com.ib.nia.model.data.GreeksData;

/**
 * Closed-form (Black-Scholes-Merton) prices of European options. The spot is reduced by the
 * present value of the discrete dividends and grows at rate - yield; greeks are filled as
 * GreeksData describes them.
 */
final class PricingFormulas {

    private PricingFormulas() {
    }

    static double callPrice(double spot, double pvDividends, double strike, double rate, double t, double sigma, double yield) {
        return price(true, spot, pvDividends, strike, rate, t, sigma, yield, null);
    }

    static double putPrice(double spot, double pvDividends, double strike, double rate, double t, double sigma, double yield) {
        return price(false, spot, pvDividends, strike, rate, t, sigma, yield, null);
    }

    static double callPriceWithGreeks(double spot, double pvDividends, double strike, double rate, double t, double sigma, double yield,
            GreeksData greeks) {
        return price(true, spot, pvDividends, strike, rate, t, sigma, yield, greeks);
    }

    static double putPriceWithGreeks(double spot, double pvDividends, double strike, double rate, double t, double sigma, double yield,
            GreeksData greeks) {
        return price(false, spot, pvDividends, strike, rate, t, sigma, yield, greeks);
    }

    private static double price(boolean call, double spot, double pvDividends, double strike, double rate, double t, double sigma,
            double yield, GreeksData greeks) {
        final double s = spot - pvDividends;
        final double dq = exp(-yield * t);
        final double dr = exp(-rate * t);
        final double vt = sigma * sqrt(t);
        final double d1 = (log(s / strike) + (rate - yield + 0.5 * sigma * sigma) * t) / vt;
        final double d2 = d1 - vt;
        final double nd1 = NormalDistribution.getStandardNormalDist(d1);
        final double price;
        final double delta;
        final double thetaYear;
        final double rho;
        if (call) {
            final double n1 = NormalDistribution.getCumuStdandardNormDist(d1);
            final double n2 = NormalDistribution.getCumuStdandardNormDist(d2);
            price = s * dq * n1 - strike * dr * n2;
            delta = dq * n1;
            thetaYear = -s * dq * nd1 * sigma / (2 * sqrt(t)) + yield * s * dq * n1 - rate * strike * dr * n2;
            rho = strike * t * dr * n2;
        } else {
            final double n1 = NormalDistribution.getCumuStdandardNormDist(-d1);
            final double n2 = NormalDistribution.getCumuStdandardNormDist(-d2);
            price = strike * dr * n2 - s * dq * n1;
            delta = -dq * n1;
            thetaYear = -s * dq * nd1 * sigma / (2 * sqrt(t)) - yield * s * dq * n1 + rate * strike * dr * n2;
            rho = -strike * t * dr * n2;
        }
        if (greeks != null) {
            greeks.setDelta(delta);
            greeks.setGamma(dq * nd1 / (s * vt));
            greeks.setVega(s * dq * nd1 * sqrt(t) / 100.0);
            greeks.setTheta(thetaYear / 365.0);
            greeks.setRho(rho / 100.0);
        }
        return price;
    }
}
