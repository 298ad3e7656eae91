/*
 * A page that holds one component and its owner, hides its header and refuses every request to
 * edit, detach, accept a currency or admit a user. The constructor registers the page as a change
 * listener on its own page model. Its active page is the page of its table, if it has one.
 */
package trader.tab;

import java.awt.Component;

import jclient.Currency;
import jclient.CustomTable;
import jclient.Page;
import jclient.page.PageKind;

import jcolumn.Layout;

import pelbetec.selection.Context;

import jtable.basic.BasicCell;
import jtable.layout.LayoutMode;

/**
 * A simplified page that only holds a single component.
 */
public class HiddenTabPage extends Page implements PageBookListener
{



	@Override
	public Context getContext(){
		 return Context.HIDDEN_PAGE;
		 }

    private Component component;
    private Currency owner;
    


	public HiddenTabPage(	    		
    		Currency owner,
    		Component component)
	
	{

	    
		super(new Layout("dummy"), LayoutMode.DEFAULT, false);
		this.owner = owner;
		this.component = component;
		getPageModel().getChangeListeners().add(this);
		getHeader().setShown(false);

	}


    @Override
    protected PageKind createPage(Page parentPage)
    {
    	return PageKind.DEFAULT;
    }



    @Override
    public void destroy()
    {
        super.destroy();
        // These references are cleared only after super.destroy, so getComponent and getCurrency
        // return null once the page is destroyed.
        owner = null;
    	component = null;
    }



	@Override
	public Page getActivePage()
	{
	    CustomTable table = getTable();
	    // Null while the page has no table.
	    return table == null ? null : table.page();
	}



	@Override
	public Component getComponent()
	{
		return component;
	}

	

	@Override
	public Currency getCurrency()
	{
		return owner;
	}

	

		@Override
	public boolean isAllowed(String userID) {
				return false;
		}

		@Override
	public boolean isEditable() {
				return false;
		}





	@Override
	public void onPageAddedToBook()
	{
	}



	@Override
	public void onActiveChanged(boolean active)
	{
	}




    /**
     * Is this page allowed to be dragged out from page book.
     *
     * @return True if this page is allowed to be detached.
     */
	@Override
    public boolean isDetachable()
	{
	    return false;
	}



	@Override
	public boolean canAccept(Currency currency)
	{
		return false;
	}




	@Override
	public void onClose()
	{
	}




	@Override
	public boolean isDirty()
	{
		return false;
	}




	@Override
	protected BasicCell<Object> createStatusCell()
	{
		return new IconStatusCell(null);
	}




}
