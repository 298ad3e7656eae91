package trader.order.newfa;

import feature.clearing.ClearingItem;
import feature.clearing.ClearingUtils;

/**
  * A task that copies the order model's account into a clearing item
  */
@SuppressWarnings("serial")
class ClearingUpdateTask implements Runnable {

    final FaOrderModel owner;
    final ClearingItem clearingSpec;

    ClearingUpdateTask(FaOrderModel owner, ClearingItem clearingSpec)
    {
        this.owner = owner;
        this.clearingSpec = clearingSpec;
    }

    @Override
    public void run() {
        // The account is read when the task runs, not when it is created.
        ClearingUtils.copyAccount(FaOrderModel.getAccountModel(owner).getAccount(), clearingSpec);
    }
}
