package com.ib.nia.model;

import static java.lang.Math.exp;
import static java.lang.Math.max;
import static java.lang.Math.sqrt;

import com.ib.jolt.ref.contract.OptionContract.ExStyle;
import com.ib.jolt.ref.contract.OptionContract.Right;
import com.ib.jolt.ref.dividend.DividendSeries;
import com.ib.jolt.ref.dividend.PaymentAmount;
import com.ib.jolt.ref.time.Expiry;
import com.ib.jolt.ref.time.TimeEntry;
import com.ib.nia.model.data.GreeksData;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Binomial (Cox-Ross-Rubinstein) pricer of options with early exercise and discrete dividends.
 * Dividends paid before expiry are taken out of the spot at their present value (escrowed) and
 * added back at each node before exercise is tested; index underlyings carry only their yield.
 * The node values of each thread's trees live in a reused work space (PerThreadCache).
 */
final class CacheConfig {

    /** The deepest tree; a request for more steps is priced with this many. */
    static final int size = 1000;

    /** The steps of a tree when the model gives none. */
    static final int DEFAULT_STEPS = 200;

    private static final double MILLIS_PER_YEAR = 365.0 * 24 * 60 * 60 * 1000;
    private static final double VOL_BUMP = 0.01;
    private static final double RATE_BUMP = 0.01;

    private static final PerThreadCache CACHE = new PerThreadCache();

    private CacheConfig() {
    }

    /**
     * @param exStyle AMERICAN allows exercise at every node, any other style only at expiry
     * @param expiry the expiry date, to place the dividends in time; null prices without them
     */
    static double price(Right right, ExStyle exStyle, int steps, double spot, double strike, double rate, double yield, double t, double sigma,
            DividendSeries dividends, boolean index, GregorianCalendar expiry) {
        final List<double[]> divs = index ? new ArrayList<double[]>() : dividendTimes(dividends, expiry, t);
        return tree(right == Right.CALL, ExStyle.AMERICAN.equals(exStyle), steps(steps), spot, strike, rate, yield, t, sigma, divs, null);
    }

    /**
     * Prices an American option and fills the greeks.
     *
     * @param discounted false for a futures-style premium, which is neither discounted nor grown
     */
    static double priceWithGreeks(boolean discounted, Right right, int steps, double spot, double strike, double rate, double yield, double t,
            double sigma, DividendSeries dividends, boolean index, GreeksData greeks, GregorianCalendar expiry) {
        final double r = discounted ? rate : 0.0;
        final double q = discounted ? yield : 0.0;
        final boolean call = right == Right.CALL;
        final int n = steps(steps);
        final List<double[]> divs = index ? new ArrayList<double[]>() : dividendTimes(dividends, expiry, t);
        final double price = tree(call, true, n, spot, strike, r, q, t, sigma, divs, greeks);
        if (greeks != null) {
            final double up = tree(call, true, n, spot, strike, r, q, t, sigma + VOL_BUMP, divs, null);
            greeks.setVega(up - price);
            final double rateUp = tree(call, true, n, spot, strike, r + RATE_BUMP, q, t, sigma, divs, null);
            greeks.setRho(discounted ? rateUp - price : 0.0);
        }
        return price;
    }

    private static int steps(int steps) {
        return steps <= 0 ? DEFAULT_STEPS : Math.min(steps, size);
    }

    /**
     * @return {years from now, amount} of each dividend paid after now and not after expiry
     */
    private static List<double[]> dividendTimes(DividendSeries dividends, GregorianCalendar expiry, double t) {
        final List<double[]> result = new ArrayList<>();
        if (dividends == null || expiry == null) {
            return result;
        }
        final long expiryMillis = expiry.getTimeInMillis();
        for (TimeEntry<Expiry, PaymentAmount> e : dividends.entries()) {
            final double fromNow = t - (expiryMillis - e.getKey().cal().getTimeInMillis()) / MILLIS_PER_YEAR;
            if (fromNow > 0 && fromNow <= t) {
                result.add(new double[] {fromNow, e.getValue().getAmount()});
            }
        }
        return result;
    }

    /** Present value at time 'at' of the dividends paid after it. */
    private static double pvDividends(List<double[]> divs, double rate, double at) {
        double pv = 0.0;
        for (double[] d : divs) {
            if (d[0] > at) {
                pv += d[1] * exp(-rate * (d[0] - at));
            }
        }
        return pv;
    }

    private static double tree(boolean call, boolean american, int n, double spot, double strike, double rate, double yield, double t,
            double sigma, List<double[]> divs, GreeksData greeks) {
        final double dt = t / n;
        final double u = exp(sigma * sqrt(dt));
        final double d = 1.0 / u;
        final double growth = exp((rate - yield) * dt);
        final double p = (growth - d) / (u - d);
        final double disc = exp(-rate * dt);
        final double s0 = spot - pvDividends(divs, rate, 0.0);

        final double[] v = CACHE.getEntry(n).values;
        for (int j = 0; j <= n; j++) {
            v[j] = payoff(call, s0 * Math.pow(u, 2 * j - n), strike);
        }
        double[] step2 = null;
        double[] step1 = null;
        for (int i = n - 1; i >= 0; i--) {
            final double time = i * dt;
            final double pv = pvDividends(divs, rate, time);
            for (int j = 0; j <= i; j++) {
                double value = disc * (p * v[j + 1] + (1 - p) * v[j]);
                if (american) {
                    value = max(value, payoff(call, s0 * Math.pow(u, 2 * j - i) + pv, strike));
                }
                v[j] = value;
            }
            if (i == 2) {
                step2 = new double[] {v[0], v[1], v[2]};
            } else if (i == 1) {
                step1 = new double[] {v[0], v[1]};
            }
        }
        final double price = v[0];
        if (greeks != null && step1 != null && step2 != null) {
            final double sUp = s0 * u + pvDividends(divs, rate, dt);
            final double sDown = s0 * d + pvDividends(divs, rate, dt);
            greeks.setDelta((step1[1] - step1[0]) / (sUp - sDown));
            final double pv2 = pvDividends(divs, rate, 2 * dt);
            final double sUu = s0 * u * u + pv2;
            final double sMid = s0 + pv2;
            final double sDd = s0 * d * d + pv2;
            final double deltaUp = (step2[2] - step2[1]) / (sUu - sMid);
            final double deltaDown = (step2[1] - step2[0]) / (sMid - sDd);
            greeks.setGamma((deltaUp - deltaDown) / (0.5 * (sUu - sDd)));
            greeks.setTheta((step2[1] - price) / (2 * dt) / 365.0);
        }
        return price;
    }

    private static double payoff(boolean call, double s, double strike) {
        return call ? max(0.0, s - strike) : max(0.0, strike - s);
    }
}
