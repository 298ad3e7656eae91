package trader.order.newfa;

import veldaren.DocumentChangeAdapter;

/**
  * A DocumentChangeAdapter for detecting document modifications
  * and notifying the owning order model
  */
@SuppressWarnings("serial")
class OwnerNotifier extends DocumentChangeAdapter {
    final FaOrderModel owner;

    OwnerNotifier(FaOrderModel owner) {
        this.owner = owner;
    }

    @Override
    public void documentChanged() {
        // Every document change is forwarded to the owning model.
        FaOrderModel.onDocumentChanged(owner);
    }
}
