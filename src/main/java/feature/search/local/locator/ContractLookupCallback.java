/*
 * Handles the reply to a contract request from OrderAttributeLocator. The first contract in the
 * cached value becomes an instrument through the client's instrument factory and is passed to the
 * locator callback. An empty contract list becomes an error that names the requested pair.
 */
package feature.search.local.locator;

import jclient.RequestCallback;

import jfix.ConidExchangePair;

import elrelin.CachedValue;

class ContractLookupCallback implements RequestCallback
{
    final LocatorCallback listener;
    final ConidExchangePair pair;
    final OrderAttributeLocator owner;

    ContractLookupCallback(OrderAttributeLocator owner,LocatorCallback listener,ConidExchangePair pair)
    {
        this.owner = owner;
        this.listener = listener;
        this.pair = pair;
    }

    @Override
    public void process(CachedValue value)
    {
        if ( value.contracts().size() > 0 ) 
        {
            // Any contracts after the first are ignored.
            listener.onContract(owner.getClient().getInstrumentFactory().create(value.contracts().get(0)));
            return;
        }
        listener.onError("No contract found for:"+pair);
    }
}
