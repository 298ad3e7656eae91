package scanner.quote;

/**
 * Visits the quote items of a registry.
 */
public interface QuoteVisitor<D extends ScanQuote>
{
    void onUpdate(D item);
}
