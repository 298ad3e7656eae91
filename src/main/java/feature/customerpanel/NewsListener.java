/*
 * Adds the defined instrument to the results panel's news node, skipping it when no node exists; a
 * lookup failure only logs a warning naming the conid.
 */
package feature.customerpanel;

import jclient.Instrument2;

import jutils.Log;

import trader.common.data.DefinitionCallback;

class NewsListener implements DefinitionCallback 
{
	final int conid;
	final ResultsPanel callback;
	
	NewsListener(ResultsPanel owner, int id) 
	{
		callback = owner;
		conid = id;
	}

	@Override
	public void onDefinition(Instrument2 instrument) 
	{	
		if (ResultsPanel.getNewsNode(callback) == null)
			return;
		
		ResultsPanel.getNewsNode(callback).addInstrument(instrument);
	}

	@Override
	public void onError(String msg) 
	{	
		Log.warning("Can locate news item with conid: " + conid); 
	}
}
