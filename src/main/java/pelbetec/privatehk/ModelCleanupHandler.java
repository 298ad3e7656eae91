/*
 * Cleans up models in stages over a message connection. Account and model listings trigger
 * DELETE_MODEL requests, each successfully sent request id is tracked until its deletion is
 * confirmed, and string tokens go on a SynchronousQueue once nothing is pending. The sets are
 * shared with the owning AccountCleanup and with the deletion callbacks. When userAccounts and
 * modelNames are both empty, progress is reported and this handler is swapped out.
 */
package pelbetec.privatehk;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.SynchronousQueue;

import jconnection.AccountMessageListener;
import jconnection.usermsg.MessageHandler;
import jconnection.usermsg.MessageRouter;
import jfix.DimensionResponse;
import jfix.FixDimensionRequest$RequestType;
import jfix.SessionFixMessage;
import jfix.ModelRequest;

import jutils.Log;

class ModelCleanupHandler extends MessageHandler {
  final Set accountNames;
  /**
   * Despite its name, this set holds DELETE_MODEL request ids rather than model names; ids are
   * added after a successful send and removed on confirmation.
   */
  final Set modelNames;
  final SynchronousQueue messageQueue;
  final Set userAccounts;
  final AccountMessageListener connection;
  final SimulationMgr.AccountCleanup owner;

  ModelCleanupHandler(SimulationMgr.AccountCleanup owner, Set accountNames, Set modelNames, SynchronousQueue messageQueue, Set userAccounts, AccountMessageListener connection) {
      this.owner = owner;
      this.accountNames = accountNames;
      this.modelNames = modelNames;
      this.messageQueue = messageQueue;
      this.userAccounts = userAccounts;
      this.connection = connection;
  }

  @Override
  public void onMessage(int msgType,  SessionFixMessage fixMsg) {
    String[] keys = PrivateHotkeyAction.getActionKeys();
    boolean allRemoved = false;
    DimensionResponse request = new DimensionResponse(fixMsg.getBody());

    // Each response completes its registry entry first, whichever branch handles it afterwards.
    SimulationMgr.AccountCleanup.getClient().getConnection().getRequestRegistry().complete(request.getRequestId());

    // Without action keys, this path sends no new deletions and puts no queue tokens.
    if (keys == null)
    {
      // reduced handling when no action keys are available
      if (request.getRequestType() == FixDimensionRequest$RequestType.DELETE_MODEL) {
        modelNames.remove(request.getRequestId());
        Log.info("Model %s %s is deleted", new Object[] { request.getName(), request.getValues() });
        allRemoved = modelNames.isEmpty();
      }
      else {
        super.onMessage(msgType, fixMsg);
        allRemoved = userAccounts.isEmpty();
      }
      if (allRemoved) {
        owner.getProgress().report("All u accounts model removed");
        ((MessageRouter) connection).setHandler(93, new MessageHandler());
      }
      return;
    }

    boolean removed = false;
    if (request.getRequestType() == FixDimensionRequest$RequestType.GET_ACCOUNTS) {
      String accountName = request.getValues().get(0);

      accountNames.remove(accountName);
      Iterator iterator = request.getItems().iterator();
      while (iterator.hasNext()) {
        String modelName = (String)iterator.next();
        ModelRequest dmr = new ModelRequest(FixDimensionRequest$RequestType.DELETE_MODEL, modelName, accountName, null);

        // Only a successful send is tracked, so a failed send never holds up completion.
        if (SimulationMgr.AccountCleanup.getAccountModelSender().send(dmr)) {
          modelNames.add(dmr.getRequestId());
          SimulationMgr.AccountCleanup.getAccountModelClient().getConnection().getRequestRegistry().register(new ModelDeletedCallback(this, dmr, dmr));
        }
      }

      // The set is shared across accounts, so the token goes out only when no deletion is pending
      // anywhere; put blocks until another thread takes it.
      try { removed = modelNames.isEmpty();

      if (removed != false) {
          messageQueue.put("AB");
      }
      }
      catch (InterruptedException e)
      {
        e.printStackTrace();
      }
    }
    // This is a plain if, so a GET_ACCOUNTS message also reaches the final else and is passed to
    // the base handler.
    if (request.getRequestType() == FixDimensionRequest$RequestType.GET_MODELS) {
      String accountName = request.getName();

      userAccounts.remove(accountName);
      Iterator iterator = request.getValues().iterator();
      while (iterator.hasNext()) {
        String modelName = (String)iterator.next();
        ModelRequest dmr = new ModelRequest(FixDimensionRequest$RequestType.DELETE_MODEL, accountName, modelName, null);

        if (SimulationMgr.AccountCleanup.getUserModelSender().send(dmr)) {
          modelNames.add(dmr.getRequestId());
          SimulationMgr.AccountCleanup.getUserModelClient().getConnection().getRequestRegistry().register(new UserModelDeletedCallback(this, dmr, dmr));
        }
      }

      try { removed = modelNames.isEmpty();

      if (removed != false) {
          messageQueue.put("AC");
      }
      }
      catch (InterruptedException e)
      {
        e.printStackTrace();
      }
    } else if (request.getRequestType() == FixDimensionRequest$RequestType.DELETE_MODEL) {
      // Example: with two pending ids, the first confirmation leaves one id and puts nothing; the
      // second empties the set and puts AD.
      modelNames.remove(request.getRequestId());
      Log.info("Model %s %s is deleted", new Object[] { request.getName(), request.getValues() });
      try {
        removed = modelNames.isEmpty();
        if (removed != false) {
          messageQueue.put("AD");
        }
      }
      catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
    else {
      super.onMessage(msgType, fixMsg);
    }

    // Slot 93 gets a plain MessageHandler, which requires connection to be a MessageRouter.
    allRemoved = userAccounts.isEmpty();
    if ((allRemoved != false) && (modelNames.isEmpty() != false))
    {
      owner.getProgress().report("All u accounts model removed");
      ((MessageRouter) connection).setHandler(93, new MessageHandler());
    }
  }
}
