package feature.fx.cell;

/**
 * Hears that a cell shows another model.
 */
public interface QuoteDataListener {

    void quoteDataChanged(QuoteData old, QuoteData now);
}
