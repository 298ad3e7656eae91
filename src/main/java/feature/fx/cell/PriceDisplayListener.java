package feature.fx.cell;

/**
 * Hears that the way the FX cells show prices changed.
 */
public interface PriceDisplayListener {

    void quoteDisplayChanged();
}
