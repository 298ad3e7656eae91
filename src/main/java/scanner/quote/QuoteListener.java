package scanner.quote;

import jclient.Instrument2;

class QuoteListener implements QuoteVisitor
{
    
    final QuoteManager owner;
    
    
    QuoteListener(QuoteManager owner)
    {
        this.owner = owner;
    }
    
    
    @Override
    public void onUpdate(Quote2 quote)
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
