/*
 * Process-wide table that shares one MovingAverageAlgoChart per distinct MovingAverageKey among
 * all its listeners. Both methods are static synchronized, so lookup, creation and removal happen
 * under the class lock.
 */
package feature.algotrader.movingaverages;

import java.util.ArrayList;
import java.util.HashMap;

public class MovingAverageRegistry {
    private MovingAverageRegistry() {
    }

    private final static HashMap<MovingAverageKey, MovingAverageAlgoChart> managers = new HashMap<MovingAverageKey, MovingAverageAlgoChart>();

    /**
     * With a nonzero state, the first subscriber for a key creates and stores the chart, and later
     * ones reuse it and immediately get its cached price.
     */
    public static synchronized void subscribe(MovingAverageListener l, MovingAverageKey key) {
        int state = Algorithm.state();
        MovingAverageAlgoChart mgr = managers.get(key);
        if (state != 0) {
            if (mgr == null) {
                mgr = new MovingAverageAlgoChart(key);
                managers.put(key, mgr);
            }
        }
        mgr.addListener(l);
    }

    public static synchronized void unsubscribe(MovingAverageListener l) {
        // iterate over a copy, entries may be removed from the map
        ArrayList<MovingAverageAlgoChart> copyOfValues = new ArrayList<MovingAverageAlgoChart>(managers.values());
        // With a nonzero state the listener is removed from every chart, and each chart whose
        // hasListeners reports false is dropped from the map and destroyed.
        int state = Algorithm.state();
        for (MovingAverageAlgoChart mgr : copyOfValues) {
            mgr.removeListener(l);
            if (state != 0) {
                if (!mgr.hasListeners()) {
                    managers.remove(mgr.getKey());
                    mgr.destroy();
                }
            } else {
                mgr.destroy();
            }
            if (state == 0)
                break;
        }
    }
}
