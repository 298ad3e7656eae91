package trader.order.newfa;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

/**
  * A runnable instance that notifies an order model's dirty
  * condition has been updated.
  */
@SuppressWarnings("serial")
class DirtyNotifyTask implements Runnable {
    final FaOrderModel owner;

    DirtyNotifyTask(FaOrderModel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // A raw iterator: every element is cast to ActionListener, so any other element type
        // throws ClassCastException.
        Iterator iterator = FaOrderModel.getDirtyListeners(owner).iterator();
        while (iterator.hasNext()) {
            ((ActionListener) iterator.next()).actionPerformed(new ActionEvent(
                    this, Integer.MAX_VALUE, "dirty"));
        }
    }
}
