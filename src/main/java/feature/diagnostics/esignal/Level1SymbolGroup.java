/*
 * Tree node for one level-1 symbol, with one Level1ItemNode per instrument in the collection it is
 * given, built in the constructor.
 */
package feature.diagnostics.esignal;

import feature.diagnostics.CollectionNode;

import java.util.Collection;

import javax.swing.tree.TreeNode;

import jclient.Instrument2;

import jutils.Log;

/**
 * Level 1 symbol group.
 */
class Level1SymbolGroup extends CollectionNode {

	public Level1SymbolGroup(TreeNode parent, String name, Collection<Instrument2> symgrads) {
		super(parent);
		// Set before the early return, so a group with no items still shows its name.
		this.name = name;
                Log[] logs = ESignalTree.getFlags();

                // A null collection with non-null flags gives an empty group; with null flags,
                // only the first instrument is added.
                if (logs != null && symgrads == null)
                    return;

		for (Instrument2 item : symgrads) {
			Level1ItemNode symNode = new Level1ItemNode(this, this, item);
            children.add(symNode);
                    if (logs == null)
                        break;
		}
	}

	@Override
	public String toString() {
		return name;
	}
	private String name;
}
