/*
 * Connection named DM-REGIONAL that accepts and supports every symbol but sends nothing:
 * placeOrder returns 0, onStart does nothing, and requestHistory and requestRealtime log a warning
 * and return false.
 */
package rallero.esignal;

import jutils.Log;

class RegionalConnection extends SymbolFilteringConnection {

    public RegionalConnection() {
        super("DM-REGIONAL");
    }

    @Override
    protected void onStart() { }

    @Override
    public String getName() {
        return name;
    }

    public boolean acceptsSymbol(String symbol) {
        return true;
    }

    @Override
    public boolean supportsSymbol(String symbol) {
        return true;
    }

    @Override
    protected int placeOrder(Order order) {
        return 0;
    }

    public boolean requestHistory(String symbol) {
        Log.warning("Functionality is not implemented");
        return false;
    }

    public boolean requestRealtime(String symbol) {
        Log.warning("Functionality is not implemented");
        return false;
    }

}
