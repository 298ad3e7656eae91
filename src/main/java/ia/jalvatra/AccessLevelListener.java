/*
 * Refreshes the shared cache holder whenever a client record's access level changes. The holder is
 * reached through the observer's owner feed, and the record and action passed in are not
 * inspected.
 */
package ia.jalvatra;

import jclient.ClientRecord;
import jclient.record.AccessLevelCallback;
import jclient.record.IAccessLevelListener;

class AccessLevelListener
    implements AccessLevelCallback<ClientRecord>
{
    final RecObserver owner;

    AccessLevelListener(
            final RecObserver _owner)
    {
        super();
        owner = _owner;
    }
    
    @Override
    public void onAccessLevelChanged(
            final ClientRecord _rec,
            final IAccessLevelListener.Action _action)
    {
        final JalvaTra feed = owner.owner.getFeed();
        final CacheHolder ch = feed.getCacheHolder();
        ch.refresh();
    }

}
