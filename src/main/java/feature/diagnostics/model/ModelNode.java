/*
 * Groups one symbol snapshot's diagnostics under a node labeled with its contract description,
 * with a listeners node followed by a computations node as its two children, both built in the
 * constructor.
 */
package feature.diagnostics.model;

import feature.diagnostics.CollectionNode;

import javax.swing.tree.TreeNode;

import optionmodel.SymbolSnapshot;

public class ModelNode extends CollectionNode {
    SymbolSnapshot model;

    protected ModelNode(TreeNode parent, SymbolSnapshot model) {
        super(parent);
        this.model = model;
        this.addChild( new ListenersNode(this, model));
        this.addChild( new ComputationsNode( this, model) );
    }

    @Override
    public String toString() {
        return "Model for:" + this.model.getContract().getDescription();
    }
}
