package feature.cttscan;

import java.awt.Component;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import veldaren.plaf.ComponentContainer;

/** This just wraps the JPanel into a {@link ComponentContainer} */

class PanelContainer implements ComponentContainer 
{
	/* The entire screen is a JPanel with a vertical BoxLayout. */
	
	private final JPanel panel;
	
	PanelContainer()
	{
		panel = new JPanel();
		
		// BoxLayout is bound to the panel it lays out, so the panel has to exist before the layout
		// is set.
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
	}

	@Override
	public void addComponent(Component component) 
	{
		panel.add(component);
	}

	@Override
	public Component getView() 
	{
		return panel;
	}

	@Override
	public boolean isLastComponent(Component component) 
	{
		// Compares by identity. An empty panel gives index -1, which getComponent rejects, so at
		// least one component must be present.
		return panel.getComponent(panel.getComponentCount() - 1) == component;
	}

	@Override
	public void removeComponent(Component component) 
	{
		panel.remove(component);
	}

	@Override
	public void clearComponents() 
	{
		panel.removeAll(); 
	}

	@Override
	public void revalidate() 
	{
		panel.revalidate();
	}
}
