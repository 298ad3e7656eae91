package jclient;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

import jclient.selectmenu.ActionFactory;
import jclient.selectmenu.SelectionCallback;

/**
 * The popup of a symbol search: it shows over its source component, takes the entries of the
 * search menu, and hands the search's result window its selection callback and action factory.
 * A pinned popup stays open when the search ends. The request under way is the one the search
 * menu cancels.
 */
public class SearchPopup extends JPopupMenu
{
	private static final long serialVersionUID = 1L;

	private final Component sourceComponent;
	private final transient SelectionCallback ownerContext;
	private final transient ActionFactory selectionTarget;
	private transient volatile Messenger request;
	private volatile boolean pinned;

	public SearchPopup(Component sourceComponent, SelectionCallback ownerContext, ActionFactory selectionTarget) {
		this.sourceComponent = sourceComponent;
		this.ownerContext = ownerContext;
		this.selectionTarget = selectionTarget;
	}

	public Component getSourceComponent() {
		return sourceComponent;
	}

	public SelectionCallback getOwnerContext() {
		return ownerContext;
	}

	public ActionFactory getSelectionTarget() {
		return selectionTarget;
	}

	public Messenger getRequest() {
		return request;
	}

	public void setRequest(Messenger request) {
		this.request = request;
	}

	public boolean isPinned() {
		return pinned;
	}

	public void setPinned(boolean pinned) {
		this.pinned = pinned;
	}

	public void addEntry(JComponent entry) {
		add(entry);
	}

	/**
	 * Hides the popup and closes its request.
	 */
	public void closePopup() {
		setVisible(false);
		Messenger.close(request);
	}
}
