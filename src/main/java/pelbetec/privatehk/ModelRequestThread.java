package pelbetec.privatehk;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.SynchronousQueue;

import jfix.FixDimensionRequest$RequestType;
import jfix.ModelRequest;

import jutils.Log;

/**
 * Requests the models of the accounts for SimulationMgr$11, one account at a time. It takes the
 * start token that the action puts on the queue, then asks for each account's models and waits
 * for the token that ModelCleanupHandler puts on the queue once that account has no model request
 * pending. The user accounts that are still in the set are then asked for their models the same
 * way.
 */
class ModelRequestThread extends Thread {
  final SimulationMgr$11 owner;
  final ArrayList accounts;
  final SynchronousQueue messageQueue;
  final Set userAccounts;

  ModelRequestThread(SimulationMgr$11 owner, String name, ArrayList accounts, SynchronousQueue messageQueue, Set userAccounts) {
      super(name);
      this.owner = owner;
      this.accounts = accounts;
      this.messageQueue = messageQueue;
      this.userAccounts = userAccounts;
  }

  @Override
  public void run() {
    try {
      messageQueue.take();

      Iterator iterator = accounts.iterator();
      while (iterator.hasNext()) {
        String account = (String)iterator.next();
        // A refused send gets no answer, so no token is awaited for it.
        if (SimulationMgr.AccountCleanup.getAccountModelSender().send(new ModelRequest(FixDimensionRequest$RequestType.GET_ACCOUNTS, account, null, null))) {
          messageQueue.take();
        }
      }

      iterator = accounts.iterator();
      while (iterator.hasNext()) {
        String account = (String)iterator.next();
        if (userAccounts.contains(account)
            && SimulationMgr.AccountCleanup.getUserModelSender().send(new ModelRequest(FixDimensionRequest$RequestType.GET_MODELS, account, null, null))) {
          messageQueue.take();
        }
      }
      owner.getProgress().report("Model requests done");
    }
    catch (InterruptedException e) {
      Log.error(e);
    }
  }
}
