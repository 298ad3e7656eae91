/*
 * Tree node listing one FuturesNode per futures symbol from the ESettings futures map, sorted by
 * FuturesComparator and rebuilt on each populate call. Each FuturesNode receives its key together
 * with the whole map. After filling, the node replaces the package flags when a Log instance
 * exists.
 */
package feature.diagnostics.esignal;

import feature.diagnostics.CollectionNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.tree.TreeNode;

import rallero.ESettings;

import jutils.Log;

/**
 * Futures group node.
 */
class FuturesGroup extends CollectionNode {
    FuturesGroup(TreeNode parent) {
        super(parent);
    }

    public void populate() {
        ESettings emdc = null;
        // Raw Map type: its key set is taken as String keys without a checked cast.
        Map symmonthstringMap;
        Log[] logs = ESignalTree.getFlags();
		children.clear();
      // With non-null flags, a missing ESettings instance gives an empty map. With null flags, the
      // instance is used without that check.
      if (logs != null) {
           emdc = ESettings.getInstance();
           if (emdc == null)
             symmonthstringMap = new HashMap();
           else {
              emdc = ESettings.getInstance();
              symmonthstringMap = emdc.getFuturesSettings().getFuturesMap();
           }
        }
        else {
              emdc = ESettings.getInstance();
              symmonthstringMap = emdc.getFuturesSettings().getFuturesMap();
        }
        Map symbolMonthMap =  symmonthstringMap;
        List<String> keys = new ArrayList<String>(symbolMonthMap.keySet());
		Collections.sort(keys, new FuturesComparator(this));
        for (String key: keys) {
            FuturesNode fNode = new FuturesNode(this, this, key, symbolMonthMap);
            children.add(fNode);
            // With null flags, only the first sorted symbol is added.
            if (logs == null)
            break;
        }
        // Sets a fresh non-null array, so later populate calls of every node in this package add
        // all of their items.
        if (Log.getInstance() != null)
            ESignalTree.setFlags(new Log[2]);
    }

    @Override
    public String toString() {
        return "Futures";
    }
}
