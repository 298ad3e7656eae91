package jbasket.ui;

import java.awt.Frame;
import java.awt.Window;

import javax.swing.JDialog;

import jbasket.SizeRoundPolicy;

/**
 * The window of the size rounding settings of an order ticket.
 */
public class SizeRoundWindow extends JDialog
{
	private final SizeRoundPolicy policy;

	public SizeRoundWindow( Window owner, SizeRoundPolicy policy)
	{
		super( owner);
		this.policy = policy;
	}

	public SizeRoundPolicy getPolicy() { return policy; }

	/** Shows the window in front of the others; restores it from an icon and gives it the focus when asked. */
	public void bringToFront( boolean focus, boolean deiconify)
	{
		if (deiconify  &&  getOwner() instanceof Frame  &&  ((Frame)getOwner()).getState() == Frame.ICONIFIED)
		{
			((Frame)getOwner()).setState( Frame.NORMAL);
		}

		setVisible( true);
		toFront();

		if (focus)
		{
			requestFocus();
		}
	}
}
