package feature.probabilitylab.model;

/**
 * What the lab tells about the probability distribution it shows, by the key its quote gives:
 * whether the distribution could be drawn, and if not, why.
 */
public enum PdfFeedback {
    OK("The distribution is implied by the option prices of the selected expiry."),
    NO_PRICE("No price of the underlying is known yet, so no distribution can be drawn."),
    NO_VOLATILITY("No implied volatility is known for the selected expiry, so no distribution can be drawn."),
    NO_EXPIRY("Choose an expiry to see the distribution of the underlying's price at that date."),
    NO_OPTIONS("The contract has no options, so no distribution can be drawn.");

    private final String text;

    PdfFeedback(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    /** The feedback of the key; NO_EXPIRY for an unknown or missing key. */
    public static PdfFeedback find(String key) {
        for (PdfFeedback feedback : values()) {
            if (feedback.name().equals(key)) {
                return feedback;
            }
        }
        return NO_EXPIRY;
    }
}
