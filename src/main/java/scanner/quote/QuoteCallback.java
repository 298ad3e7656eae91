package scanner.quote;

/**
 * Told when a quote registry is flushed or shut down.
 */
public interface QuoteCallback<D extends ScanQuote>
{
    void onFlush();

    void onShutdown();
}
