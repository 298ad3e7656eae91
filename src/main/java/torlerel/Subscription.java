package torlerel;

/**
 * The generic tick of an analyst rating provider: the provider's id picks its ratings out of the
 * rating data the tick brings.
 */
public class Subscription extends BasicTick {
    private final int providerId;

    public Subscription(int code, String name, int providerId) {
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
