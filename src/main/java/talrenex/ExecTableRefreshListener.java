/*
 * One-shot FixEvent observer: on the first event it reloads its ExecTableColumnMgr's column
 * collection, then unregisters itself from ClientApp so it gets no further events.
 */
package talrenex;

import jclient.ClientApp;
import jfix.FixEvent;
import jutils.Observer2;

class ExecTableRefreshListener implements Observer2<FixEvent>
{
    final ExecTableColumnMgr manager;
    
    ExecTableRefreshListener(final ExecTableColumnMgr manager) {
        this.manager = manager;
    }
    
    @Override
    public void update(final FixEvent event) {
        ExecTableColumnMgr.getCollection(this.manager).reload();
        ClientApp.instance().removeListener(this);
    }
}
