package feature.optionseries;

/**
 * Told when the rate label of an expiry changes, and whether its data is loaded.
 */
public interface ExpiryCallback
{
    /**
     * @param label the rate label of the expiry
     * @param loaded whether the expiry's data has arrived
     */
    void update(String label, boolean loaded);
}
