/*
 * On destroy, detaches the given mouse listener from the ExecTable's header, so the header stops
 * delivering events to it.
 */
package talrenex;

import java.awt.event.MouseAdapter;

import twslaunch.trader.common.AccountSearchListener;

class MouseListenerRemover implements AccountSearchListener
{
    final MouseAdapter listener;
    final ExecTable table;
    
    MouseListenerRemover(final ExecTable table, final MouseAdapter listener) {
        this.table = table;
        this.listener = listener;
    }
    
    @Override
    public void destroy() {
        this.table.getTableHeader().removeMouseListener(this.listener);
    }
}
