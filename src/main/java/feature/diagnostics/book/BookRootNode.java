/*
 * Root tree node labelled "Book" whose children are rebuilt on each refresh, one BookNode for each
 * PositionModel in the client's contract options. A static loaded flag is shared with BookNode and
 * BookTree. When it is true, refresh adds only the first book, and when Log flags are set, refresh
 * flips the flag afterwards.
 */
package feature.diagnostics.book;

import feature.diagnostics.CollectionNode;

import javax.swing.tree.TreeNode;

import jclient.PositionBooks;
import jclient.ClientApp;
import jclient.PositionModel;

import jutils.Log;

public class BookRootNode extends CollectionNode {
	
	/**
	 * Shared by all instances; BookNode reads it to choose its display text.
	 */
	private static boolean loaded;
	
    static{
        if(!BookRootNode.isNotLoaded()) { 
        	BookRootNode.setLoaded(true);
        }
    }	
	
	protected BookRootNode(TreeNode parent) {
		super(parent);
	}
	
    @Override
    public String toString()
    {
        return "Book";
    }
    
    public void refresh()
    {
        children.clear();
        // Read before the loop so that the break and the later flip use the same value.
        boolean instrument = isLoaded();
        PositionBooks optionsProfile = ClientApp.getInstance().getContractOptions();
                       
        for(int i = 0; i < optionsProfile.size(); i++)
        {
            PositionModel book = optionsProfile.get(i);
            children.add(new BookNode(this,book));
            // The break comes after the add, so a loaded flag gives exactly one child when the
            // list is non-empty.
            if(instrument){
                break;
            }
        }            
        if(Log.getFlags() != null){
        	// loaded becomes the opposite of its value at the start of this refresh.
        	setLoaded(!instrument);
        }   
    }
    
    public static void setLoaded(boolean loaded)
    {
       BookRootNode.loaded = loaded;
    }
    	
    public static boolean isLoaded()
    {
       return loaded;	    	    
    }

    public static boolean isNotLoaded()
    {
       return !isLoaded();	    	    
    }    	
}
