package scanner.quote;

/**
 * Visits the quote items of a registry.
 */
public interface QuoteVisitor<D extends Quote2>
{
    void onUpdate(D item);
}
