package trader.option.gui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;

/** Lays the panel out again when a selector's text changes its width. */
public class LayoutRefreshListener implements PropertyChangeListener
{
	private final JComponent panel;

	public LayoutRefreshListener(JComponent panel)
	{
		this.panel = panel;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt)
	{
		panel.revalidate();
		panel.repaint();
	}
}
