/*
 * Tree node for one PositionModel, shown by its name.
 */
package feature.diagnostics.book;

import feature.diagnostics.SimpleNode;

import javax.swing.tree.TreeNode;

import jclient.PositionModel;

import jutils.Log;

public class BookNode extends SimpleNode {
	
    private PositionModel book;

	protected BookNode (TreeNode parent, PositionModel book) {
        super(parent);
        this.book = book;	
	}
	
    @Override
    public String toString()
    {
    	
    	// While BookRootNode is not loaded and the name is empty, the book's own toString is shown
    	// instead. Otherwise the name is returned even when it is empty.
    	boolean update = BookRootNode.isNotLoaded();
        String str = book.getName();
        if(update){
        	if (!Log.isNotEmpty(str)){
        		str=book.toString();
        	}
        }
        return str;
    }	
}
