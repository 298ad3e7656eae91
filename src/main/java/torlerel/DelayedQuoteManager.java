package torlerel;

/**
 * Whether a contract's views want its delayed quotes: each view that activates them counts until
 * it deactivates them.
 */
public class DelayedQuoteManager {

    private int active;

    public synchronized void activate() {
        active++;
    }

    public synchronized void deactivate() {
        if (active > 0) {
            active--;
        }
    }

    public synchronized boolean isActive() {
        return active > 0;
    }
}
