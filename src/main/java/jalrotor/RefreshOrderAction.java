/*
 * Toolbar action that keeps its button disabled while the order processor refreshes and re-enables
 * it afterwards.
 */
package jalrotor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import veldaren.plaf.ToolButton;

final class RefreshOrderAction implements ActionListener
{

	final ToolButton button;
	
	RefreshOrderAction(ToolButton b)
	{
		button = b;
	}
	
	@Override
	public void actionPerformed(ActionEvent ae) 
	{
		// Both setEnabled calls run on the calling thread around refresh. If refresh throws, the
		// button is left disabled.
		button.setEnabled(false);
		trader.order.proc.OrderProcessor.refresh();
		button.setEnabled(true);
	}
	
}
