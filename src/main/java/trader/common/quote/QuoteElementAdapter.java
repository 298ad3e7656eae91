/*
 * Passes each quote element from the scanner request callback into the quote table model it was
 * built with.
 */
package trader.common.quote;

import veldaren.table.ScannerRequest;

import trader.configuration.data.QuoteElement;

class QuoteElementAdapter
        extends ScannerRequest
{
    final QuoteTableModel model;

    QuoteElementAdapter(QuoteTableModel model) {
        this.model = model;
    }

    @Override
    public void onQuoteElement(QuoteElement quoteElement)  {
        this.model.addQuoteElement(quoteElement);
    }
}
