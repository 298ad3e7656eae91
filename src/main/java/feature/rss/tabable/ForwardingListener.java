/*
 * Passes added instruments straight to the owning handler's addInstruments. Removal events are
 * received and dropped.
 */
package feature.rss.tabable;

import feature.rss.NewsItemListener;

import java.util.Collection;

import jclient.Instrument2;

class ForwardingListener implements NewsItemListener {
    final NewsTabableHandler owner;

    ForwardingListener(NewsTabableHandler owner) {
        this.owner = owner;
    }

    @Override
    public void instrumentsAdded(Collection<Instrument2> instruments) {
        owner.addInstruments(instruments);
    }

    @Override
    public void instrumentsRemoved(Collection<Instrument2> instruments) {
    }
}
