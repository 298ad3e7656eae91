/*
 * Takes batches of definitions and hands each one to the owner's message handler. It then
 * decrements a shared counter once per batch, not once per definition.
 */
package scanner.quote;

import elrelin.BatchDefinition;
import elrelin.DefinitionList;

import elrelin.batch.BatchDefinitionProcessor;

import jutils.MutableInt;

import scanner.SecDefCache;

class BatchOrderHandler implements BatchDefinitionProcessor
{
    
    final QuoteManager owner;
    final SecDefCache  resolver;
    final MutableInt   sink;
    
    
    BatchOrderHandler(QuoteManager owner, SecDefCache resolver, MutableInt sink)
    {
        this.owner = owner;
        this.resolver = resolver;
        this.sink = sink;
    }
    
    
    // Prefers the cached definition over the one delivered in the batch.
    @Override
    public void onDefinitions(DefinitionList v)
    {
        // A suspended owner skips the whole batch, and the counter is then left untouched as well.
        if (owner.isSuspended())
        {
            return;
        }
        for (int i = 0; i < v.size(); i++)
        {
            BatchDefinition adef = v.get(i);
            // The lookup uses the key of the delivered definition, so both branches handle the
            // same key.
            BatchDefinition def = resolver.get(adef.getKey());
            if (def == null)
            {
                QuoteManager.getMessageHandler(owner).handleOrder(adef);
            } else
            {
                QuoteManager.getMessageHandler(owner).handleOrder(def);
            }
        }
        // This runs only for batches that were actually processed.
        sink.decrement();
    }
    
}
