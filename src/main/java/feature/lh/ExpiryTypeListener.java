package feature.lh;

/**
 * Told the expiry type that a contract's expiry is read by, and when it no longer has one.
 */
public interface ExpiryTypeListener {

    void onReset();

    void onExpiryType(ExpiryType expiryType);
}
