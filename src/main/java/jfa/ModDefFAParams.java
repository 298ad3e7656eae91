package jfa;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import jfa.allocations.AllocationParams;

/**
 * The hotkey action that makes the given allocation the default one of the allocation settings.
 */
public class ModDefFAParams extends AbstractAction
{
	private static final long serialVersionUID = 1L;

	private final AllocationSource source;
	private final AllocationParams params;

	public ModDefFAParams( AllocationSource source, AllocationParams params)
	{
		super( "Modify default allocation");
		this.source = source;
		this.params = params;
	}

	@Override
	public void actionPerformed( ActionEvent event)
	{
		source.getParams().copyFrom( params);
	}
}
