package feature.exercise.feed;

/**
 * One side (bid or ask) of an option's quote as the exercise feed sends it: the price, and whether
 * the feed marks it usable.
 */
public class ExerciseFeedQuote {
    private final double value;
    private final boolean valid;

    public ExerciseFeedQuote(double value, boolean valid) {
        this.value = value;
        this.valid = valid;
    }

    public double getValue() {
        return this.value;
    }

    public boolean isValid() {
        return this.valid;
    }
}
