/*
 * Tree node listing one Level1SymbolGroup per key of the level-1 item map held in the market data
 * cache of getESignalClient(), sorted by Level1Comparator. populate clears and rebuilds the
 * children on each call. With null package flags, only the first key is added.
 */
package feature.diagnostics.esignal;

import feature.diagnostics.CollectionNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.swing.tree.TreeNode;

import jclient.ClientApp;
import jclient.Instrument2;

import jutils.Log;

/**
 * Level 1 market data group.
 */
class Level1Group extends CollectionNode {
	Level1Group(TreeNode parent) {
		super(parent);
	}

	public void populate() {
		children.clear();
		ClientApp application = ClientApp.getInstance();

		// Unlike the settings-based groups, this source has no fallback to an empty map.
		Map<String, Collection<Instrument2>> itemMap = application.getESignalClient().getMarketDataCache().getLevel1Items();
                Log[] logs = ESignalTree.getFlags();
		List<String> keys = new ArrayList<String>(itemMap.keySet());
                                      
		Collections.sort(keys, new Level1Comparator(this));

		for (String key : keys) {
			// Each symbol group gets the instrument collection stored under its key.
			children.add(new Level1SymbolGroup(this, key, itemMap.get(key)));
                        if (logs == null)
                            break;
		}
	}
    @Override
    public String toString() {
        return "Level 1 market data";
    }
}
