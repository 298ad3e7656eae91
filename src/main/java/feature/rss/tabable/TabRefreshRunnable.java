/*
 * Deferred tab selection: run asks the given TabEvent to select the owning handler's tab.
 */
package feature.rss.tabable;

import trader.tab.TabEvent;

class TabRefreshRunnable implements Runnable {
    final TabEvent tab;

    final NewsTabableHandler owner;

    TabRefreshRunnable(NewsTabableHandler owner, TabEvent tab) {
        this.owner = owner;
        this.tab = tab;
    }

    @Override
    public void run() { 
        tab.selectTab(owner);
    }
}
