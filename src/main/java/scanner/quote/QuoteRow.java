package scanner.quote;

import jclient.record.KeepAliveListener;

/**
 * A row that quotes one order: whether it is the only row of its order, and the characters that
 * mark its quote and its escape (the order's side).
 */
public interface QuoteRow extends KeepAliveListener
{
    boolean isUnique();

    char getQuoteChar();

    char getEscapeChar();
}
