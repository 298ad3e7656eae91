/*
 * Tree node for one service key, with one ServiceNameNode per string in the list it is given,
 * built in the constructor.
 */
package feature.diagnostics.esignal;

import feature.diagnostics.CollectionNode;

import java.util.List;

import javax.swing.tree.TreeNode;

import jutils.Log;

/**
 * Service group node.
 */
class ServiceGroup extends CollectionNode {
    public ServiceGroup(TreeNode parent, String name, List<String> svcList) {
        super(parent);
        Log[] logs = ESignalTree.getFlags();

        
        this.name = name;

        // A null list with non-null flags leaves the group empty but named; with null flags, only
        // the first service is added.
        if (logs != null && svcList == null)
            return;

        for (String svc : svcList) {
            ServiceNameNode symNode = new ServiceNameNode(this, this, svc);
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
