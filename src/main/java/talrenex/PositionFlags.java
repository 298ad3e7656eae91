/*
 * Read-only accessors for an id, an active flag, tick rules, precision, minimum tick, lower and
 * upper bounds and a type character.
 */
package talrenex;

import jmarketrules.TickRules;

public interface PositionFlags
{
    boolean isActive();
    
    int getId();
    
    TickRules getTickRules();
    
    int getPrecision();
    
    double getMinTick();
    
    double getLowerBound();
    
    double getUpperBound();
    
    char getType();
}
