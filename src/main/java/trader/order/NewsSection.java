package trader.order;

/**
 * Told when the settings section it watches has changed.
 */
public interface NewsSection {

    void onChanged();
}
