/*
 * Response callback bound to a tracked request; when the reply arrives it removes its key from the
 * owning Position's pendingKeys, so that key no longer counts as pending.
 */
package pelbetec.privatehk;

import jfix.FixMessageEvent;
import jfix.ResponseCallback;
import jfix.TrackedRequest;

class KeyRemovalCallback extends ResponseCallback {
  final String key;
  final Position owner;

  KeyRemovalCallback(Position owner, TrackedRequest dependency, String key) {
        super(dependency);
        this.owner = owner;
        this.key = key;
    }

  @Override
  public void onResponse(FixMessageEvent e)
  {
    owner.pendingKeys.remove(key);
  }
}
