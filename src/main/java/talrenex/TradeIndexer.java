/*
 * Copies each definition of a request result into its TradeIndex's entries, keyed by the
 * definition's key and holding the definition's value, in result order.
 */
package talrenex;

import jclient.RequestCallback;

import elrelin.BatchDefinition;

import elrelin.CachedValue;

class TradeIndexer implements RequestCallback {
    
    final TradeIndex index;
    
    TradeIndexer(TradeIndex index) {
        this.index = index;
    }
    
    @Override
    public void process( CachedValue result ) {
        for(int i = 0; i < result.getDefinitions().size(); i++ ) {
            BatchDefinition securityDef = result.getDefinitions().get(i);
            
            TradeIndex.getEntries(this.index).put(securityDef.getKey(), securityDef.getValue() );
        }
    }
}
