package feature.probabilitylab.model;

/**
 * What the lab shows of the distribution at the selected expiry: the underlying's price it is
 * drawn around, the probability that the price ends above it, a description of both, and the key
 * of the feedback about the distribution; with the volatility and years to expiry it was drawn with.
 */
public class PdfQuote {
    private final Double price;
    private final Double probability;
    private final String description;
    private final String feedbackKey;
    private final double volatility;
    private final double years;

    public PdfQuote(Double price, Double probability, String description, PdfFeedback feedback, double volatility,
            double years) {
        this.price = price;
        this.probability = probability;
        this.description = description;
        this.feedbackKey = feedback.name();
        this.volatility = volatility;
        this.years = years;
    }

    /** The underlying's price, null while none is known. */
    public Double getPrice() {
        return price;
    }

    /** The probability (a fraction) of ending above the price, null without a distribution. */
    public Double getProbability() {
        return probability;
    }

    public String getDescription() {
        return description;
    }

    public String getFeedbackKey() {
        return feedbackKey;
    }

    public double getVolatility() {
        return volatility;
    }

    public double getYears() {
        return years;
    }
}
