/*
 * RecordUpdateListener bound to one TorleRelSubscriptions; it serves as that owner's single
 * internal listener on contract records.
 */
package torlerel;

import jclient.record.RecordUpdateListener;

class SubscriptionOwnerCallback implements RecordUpdateListener {
    final TorleRelSubscriptions owner;

    SubscriptionOwnerCallback(TorleRelSubscriptions owner) {
        this.owner = owner;
    }
}
