package com.ib.nia.model.data;

/**
 * The greeks of a model price as the analytics service publishes them.
 */
public class GreekValues extends GreeksData {

    public GreekValues(double delta, double gamma, double vega, double theta, double rho) {
        setDelta(delta);
        setGamma(gamma);
        setVega(vega);
        setTheta(theta);
        setRho(rho);
    }
}
