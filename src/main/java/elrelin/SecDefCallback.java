/*
 * Receives the reply to a security definition lookup for a basket and attaches each returned
 * definition to the basket components whose conid it matches. The basket is reached through the
 * request's definition; onSecDefs writes into its components, while a rejection is only logged.
 */
package elrelin;

import java.util.Iterator;

import jclient.SecDefListener;
import jutils.Log;

/**
 * Handles the answer to a security definition lookup for the components of a basket.
 *
 */
public class SecDefCallback implements SecDefListener {
    final SecDefRequest request;
    SecDefCallback(SecDefRequest secDef) {
        this.request=secDef;
    }
    
    @Override
    public void onRejected(String errors) {
        Log.warning("rejected: " + errors);
    }

    @Override
    public void onSecDefs(DefinitionList contracts) {
        Iterator<?> results = contracts.iterator();
        while (results.hasNext()) {
            BatchDefinition result = (BatchDefinition) results.next();
            for(int i = 0; i < request.definition.getBasket().size(); i++) {
                BasketComponent comp = request.definition.getBasket().getComponent(i);
                // Components are matched by conid alone, so a result that matches no component is
                // dropped, and if two results share a conid the later one overwrites the earlier.
                if(comp.isResolved() && comp.getConid() == result.getConid()) {
                    comp.setBasket(result);
                }
            }
        }
        boolean hasUnresolved = false;
        for (int i = 0; i < request.definition.getBasket().size(); i++) {
            BasketComponent comp = request.definition.getBasket().getComponent(i);
            if(comp.isResolved()) {
                // Basket-type components skip this check. Any other resolved component still
                // holding an unresolved definition sets the flag, which later logs every returned
                // definition.
                if(!comp.isBasketType() && BatchDefinition.isUnresolved(comp.getBasket())) {
                    hasUnresolved = true;
                    Log.warning("SecDef is not resolved for basket component " + comp);
                }
            } 
        }
        if(hasUnresolved) {
            Log.warning("SecDefs:");
            Iterator<?> all = contracts.iterator();
            while (all.hasNext()) {
                BatchDefinition result = (BatchDefinition) all.next();
                Log.warning(" - " + result.getConid() + ", " + result);
            }
        }
    }


}
