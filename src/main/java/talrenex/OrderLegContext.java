/*
 * Holder whose final fields tie an ExecRequest to a symbol and an OpenOrder. Its values are read
 * through static accessors that take the instance as their argument.
 */
package talrenex;

import jclient.OpenOrder;

class OrderLegContext
{
    private final String symbol;
    private final OpenOrder order;
    private final ExecRequest execution;
    
    OrderLegContext(final ExecRequest execution, final String symbol, final OpenOrder order) {
        this.execution = execution;
        this.symbol = symbol;
        this.order = order;
    }
    
    static ExecRequest getExecution(final OrderLegContext orderLegContext) {
        return orderLegContext.execution;
    }
    
    static String getSymbol(final OrderLegContext orderLegContext) {
        return orderLegContext.symbol;
    }
    
    static OpenOrder getOrder(final OrderLegContext orderLegContext) {
        return orderLegContext.order;
    }
}
