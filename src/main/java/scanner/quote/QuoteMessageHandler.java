/*
 * Turns incoming definitions into instruments and applies them to quotes the owner already tracks.
 * handleOrder caches the definition and builds an instrument while holding the log lock. It then
 * passes the instrument to handleQuote, which updates the matching registry item and fires an
 * update unless the owner is suspended.
 */
package scanner.quote;

import jclient.Instrument2;

import elrelin.BatchDefinition;

import jutils.Log;

import scanner.SecDefCache;

class QuoteMessageHandler
{
    
    private final SecDefCache helper;
    
    final QuoteManager        owner;
    
    
    QuoteMessageHandler(QuoteManager owner)
    {
        this.owner = owner;
        helper = owner.getContext().getSecDefCache();
    }
    
    
    public void handleQuote(Instrument2 instrument)
    {
        ScanQuote item = owner.getRegistry()
                           .getItem(instrument.getContractId());
        // Instruments for contracts that the registry does not hold are ignored, although
        // handleOrder has already cached their definitions.
        if (item == null)
        {
            return;
        }
        item.setInstrument(instrument);
        // The item is updated even while the owner is suspended; only the update event is held
        // back.
        if (!owner.isSuspended())
        {
            owner.fireUpdate(instrument);
        }
    }
    
    
    public void handleOrder(BatchDefinition adef)
    {
        helper.add(adef);
        synchronized (Log.getLock())
        {
            Instrument2 instrument = owner.getContext()
                                          .getInstrumentFactory()
                                          .create(adef);
            handleQuote(instrument);
        }
    }
    
}
