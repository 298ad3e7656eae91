package jclient;

/**
 * A client window that owns the dialogs of the work started from it, such as a basket import.
 */
public class ParentWindow extends ClientWindow implements ParentComponent
{
	private static final long serialVersionUID = 1L;

	public ParentWindow(String title) {
		super(title);
	}
}
