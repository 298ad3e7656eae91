/*
 * Tree node for one level-2 symbol, with one Level2ItemNode per instrument in the collection it is
 * given, built once in the constructor.
 */
package feature.diagnostics.esignal;

import feature.diagnostics.CollectionNode;

import java.util.Collection;

import javax.swing.tree.TreeNode;

import jclient.Instrument2;

import jutils.Log;

/**
 * Level 2 symbol group.
 */
public class Level2SymbolGroup extends CollectionNode {

    public Level2SymbolGroup(TreeNode parent, String name,
                             Collection<Instrument2> symgrads) {
        super(parent);
        Log[] logs = ESignalTree.getFlags();
        this.name = name;

        // A null collection with non-null flags leaves the group empty but still named; null flags
        // limit the group to the first instrument.
        if (logs != null && symgrads == null)
            return;

        for (Instrument2 item : symgrads) {
            Level2ItemNode symNode = new Level2ItemNode(this, this, item);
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
