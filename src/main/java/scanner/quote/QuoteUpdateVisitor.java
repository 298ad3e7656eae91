package scanner.quote;

import jclient.Instrument2;

class QuoteUpdateVisitor implements QuoteVisitor
{
    
    final QuoteManager owner;
    
    
    QuoteUpdateVisitor(QuoteManager owner)
    {
        this.owner = owner;
    }
    
    
    @Override
    public void onUpdate(ScanQuote quote)
    {
        Instrument2 instr = quote.getInstrument();
        // Quotes with no instrument are skipped. Otherwise the instrument is updated before the
        // quote.
        if (instr == null)
        {
            return;
        }
        owner.updateInstrument(instr);
        owner.updateQuote(quote);
    }
    
}
