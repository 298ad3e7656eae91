package com.ib.nia.model.data;

import com.ib.jolt.util.PropertiesUtils;

import java.util.Properties;

/**
 * The greeks of an option price: delta and gamma per unit of the underlying, vega and rho per
 * percentage point of volatility and rate, theta per calendar day.
 */
public class GreeksData {

    private double delta;
    private double gamma;
    private double vega;
    private double theta;
    private double rho;

    public GreeksData() {
    }

    /**
     * @param that the greeks to copy; null gives all zeros
     */
    public GreeksData(GreeksData that) {
        if (that != null) {
            this.delta = that.delta;
            this.gamma = that.gamma;
            this.vega = that.vega;
            this.theta = that.theta;
            this.rho = that.rho;
        }
    }

    public double getDelta() {
        return delta;
    }

    public void setDelta(double delta) {
        this.delta = delta;
    }

    public double getGamma() {
        return gamma;
    }

    public void setGamma(double gamma) {
        this.gamma = gamma;
    }

    public double getVega() {
        return vega;
    }

    public void setVega(double vega) {
        this.vega = vega;
    }

    public double getTheta() {
        return theta;
    }

    public void setTheta(double theta) {
        this.theta = theta;
    }

    public double getRho() {
        return rho;
    }

    public void setRho(double rho) {
        this.rho = rho;
    }

    /**
     * @return the properties XML that fromXml reads back
     */
    public String toXml() {
        Properties p = new Properties();
        p.setProperty("delta", Double.toString(delta));
        p.setProperty("gamma", Double.toString(gamma));
        p.setProperty("vega", Double.toString(vega));
        p.setProperty("theta", Double.toString(theta));
        p.setProperty("rho", Double.toString(rho));
        return PropertiesUtils.propsToXml(p, "");
    }

    /**
     * @param xml text written by toXml; null for none
     * @return the greeks, or null for null text
     */
    public static GreeksData fromXml(String xml) {
        if (xml == null) {
            return null;
        }
        Properties p = PropertiesUtils.xmlToProps(xml);
        GreeksData g = new GreeksData();
        g.delta = Double.parseDouble(p.getProperty("delta"));
        g.gamma = Double.parseDouble(p.getProperty("gamma"));
        g.vega = Double.parseDouble(p.getProperty("vega"));
        g.theta = Double.parseDouble(p.getProperty("theta"));
        g.rho = Double.parseDouble(p.getProperty("rho"));
        return g;
    }

    @Override
    public String toString() {
        return "delta=" + delta + " gamma=" + gamma + " vega=" + vega + " theta=" + theta + " rho=" + rho;
    }
}
