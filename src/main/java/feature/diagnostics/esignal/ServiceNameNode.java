package feature.diagnostics.esignal;

import feature.diagnostics.SimpleNode;

import javax.swing.tree.TreeNode;

/**
 * One service name of a service group.
 */
class ServiceNameNode extends SimpleNode {
    final ServiceGroup group;
    private final String name;

    ServiceNameNode(ServiceGroup group, TreeNode parentNode, String name) {
        super(parentNode);
        this.group = group;
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
