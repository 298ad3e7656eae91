package jclient;

import java.awt.Window;

import elrelin.DefinitionCallback;
import elrelin.SecDefDialog;

import jutils.Log;

class SecDefWindow extends SecDefDialog
{
	final AggregationView aggregationWindow;

	SecDefWindow(AggregationView aggregationWindow,
					Window owner,
					DefinitionCallback callback)
	{
		super(owner, callback);
		this.aggregationWindow = aggregationWindow;
	}
	
	@Override
	public void onSecDefLoaded(Instrument2[] instruments)
	{
		super.onSecDefLoaded(instruments);
		
		// Once the base class has handled the loaded definitions, a DefinitionsLoadedTask is queued
		// through Log.invokeLater.
		Log.invokeLater(
				new DefinitionsLoadedTask(this));
	}
}
