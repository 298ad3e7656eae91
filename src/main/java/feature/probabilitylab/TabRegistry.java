package feature.probabilitylab;

import java.util.Map;
import java.util.WeakHashMap;

import trader.tab.TabEvent;

import veldaren.wintab.AbstractTabable;

/**
 * The hosts of the lab's tabs: the window that opens a tab registers itself as its host before
 * the tab is made ready, and drops it when the tab closes.
 */
public final class TabRegistry {
    private static final TabRegistry INSTANCE = new TabRegistry();

    private final Hosts hosts = new Hosts();

    private TabRegistry() {
    }

    public static TabRegistry instance() {
        return INSTANCE;
    }

    public Hosts tabHosts() {
        return hosts;
    }

    /** The host of each tab. */
    public static final class Hosts {
        private final Map<AbstractTabable, TabEvent> byTab = new WeakHashMap<AbstractTabable, TabEvent>();

        public synchronized TabEvent hostOf(AbstractTabable tab) {
            return byTab.get(tab);
        }

        public synchronized void register(AbstractTabable tab, TabEvent host) {
            byTab.put(tab, host);
        }

        public synchronized void unregister(AbstractTabable tab) {
            byTab.remove(tab);
        }
    }
}
