package torlerel;

/**
 * The generic tick of an analyst rating provider: the provider's id picks its ratings out of the
 * rating data the tick brings.
 */
public class AnalystRatingTick extends BasicTick {
    private final int providerId;

    public AnalystRatingTick(int code, String name, int providerId) {
        super(code, name);
        this.providerId = providerId;
    }

    public int getProviderId() {
        return providerId;
    }

    public int getCode() {
        return code();
    }
}
