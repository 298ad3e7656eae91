package scanner.quote;

/**
 * Told when a quote registry is flushed or shut down.
 */
public interface QuoteCallback<D extends Quote2>
{
    void onFlush();

    void onShutdown();
}
