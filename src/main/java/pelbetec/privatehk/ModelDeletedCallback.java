/*
 * When the reply to its tracked request arrives, removes that request id from the owning handler's
 * shared modelNames set. This is the same removal a DELETE_MODEL message performs; removing an id
 * that is already gone changes nothing.
 */
package pelbetec.privatehk;

import jfix.FixMessageEvent;
import jfix.ModelRequest;
import jfix.ResponseCallback;
import jfix.TrackedRequest;

class ModelDeletedCallback extends ResponseCallback {
  final ModelRequest request;
  final ModelCleanupHandler owner;

  ModelDeletedCallback(ModelCleanupHandler owner, TrackedRequest dependency, ModelRequest request) {
        super(dependency);
        this.owner = owner;
        this.request = request;
    }

  @Override
  public void onResponse(FixMessageEvent msg)
  {
    owner.modelNames.remove(request.getRequestId());
  }
}
