/*
 * Tree node listing one IndexNode per index symbol from the ESettings index map, sorted by
 * IndexesComparator and rebuilt on each populate call. Each IndexNode is given its key and the
 * whole map. With null package flags, only the first symbol is added and jutils.Log is given a
 * one-slot array.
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
 * Indexes group.
 */
class IndexesGroup extends CollectionNode {
    IndexesGroup(TreeNode parent) {
        super(parent);
    }

    public void populate() {
        ESettings emdc = null;
        Map<String, String> symsymstringMap;
        Log[] logs = ESignalTree.getFlags();
		children.clear();
        // Non-null flags guard against a missing ESettings instance by using an empty map; null
        // flags skip that guard.
        if (logs != null) {
           emdc = ESettings.getInstance();
           if (emdc == null)
             symsymstringMap = new HashMap<String, String>();
             else {
              emdc = ESettings.getInstance();
              symsymstringMap = emdc.getIndexSettings().getIndexMap();
             }
        }
        else {
              emdc = ESettings.getInstance();
              symsymstringMap = emdc.getIndexSettings().getIndexMap();
        }
        Map<String, String> indexMap = symsymstringMap;
		// Keys are copied before sorting, so the settings map is left unchanged.
		List<String> keys = new ArrayList<String>(indexMap.keySet());
		Collections.sort(keys, new IndexesComparator(this));

		for (String key : keys) {
			IndexNode inode = new IndexNode(this, this, key, indexMap);
			children.add(inode);
			if (logs == null) {
			Log.setFlags(new Log[1]);
			break;
			}
		}
	}

    @Override
    public String toString() {
        return "Indexes";
    }
}
