package feature.probabilitylab.model;

import feature.probabilitylab.calc.PriceMath;

/**
 * The lab's probability density of the underlying's price at the selected expiry: the price
 * model's lognormal curve sampled over three standard deviations around the price. The user may
 * reshape it; the reshaped curve stands until the lab shows another contract.
 */
public class PdfModel {
    /** The number of prices the curve is sampled at. */
    public static final int POINTS = 101;
    private static final double RANGE_SD = 3;

    private final ProbabilityLabModel lab;
    private double[] distribution;

    public PdfModel(ProbabilityLabModel lab) {
        this.lab = lab;
    }

    /** The model that prices the lab's strategy; null before a supported contract is shown. */
    public PriceModel priceModel() {
        return lab.getPriceModel();
    }

    /** The density at each sampled price; empty while the price model has no distribution. */
    public double[] distribution() {
        if (distribution != null) {
            return distribution.clone();
        }
        ProbabilityModel model = lab.getPriceModel();
        PdfQuote quote = model == null ? null : model.getQuote();
        if (quote == null || !PdfFeedback.OK.name().equals(quote.getFeedbackKey())) {
            return new double[0];
        }
        double[] prices = prices(quote);
        double[] density = new double[prices.length];
        for (int i = 0; i < prices.length; i++) {
            density[i] = PriceMath.density(quote.getPrice(), prices[i], quote.getVolatility(), quote.getYears());
        }
        return density;
    }

    /** The prices the curve is sampled at, lowest first. */
    static double[] prices(PdfQuote quote) {
        double sd = Math.max(quote.getVolatility() * Math.sqrt(quote.getYears()), 0.01);
        double low = quote.getPrice() * Math.exp(-RANGE_SD * sd);
        double high = quote.getPrice() * Math.exp(RANGE_SD * sd);
        double[] prices = new double[POINTS];
        for (int i = 0; i < POINTS; i++) {
            prices[i] = low + (high - low) * i / (POINTS - 1);
        }
        return prices;
    }

    /** The user's reshaped curve; null goes back to the price model's. */
    public void setDistribution(double[] distribution) {
        this.distribution = distribution == null ? null : distribution.clone();
    }

    public boolean isAdjusted() {
        return distribution != null;
    }
}
