package feature.customerpanel;

import jclient.Instrument2;

import jutils.Log;

import trader.common.data.DefinitionCallback;

class NewsListener implements DefinitionCallback 
{
	final int conid;
	final ResultsCallback callback;
	
	NewsListener(ResultsCallback owner, int id) 
	{
		callback = owner;
		conid = id;
	}

	@Override
	public void onDefinition(Instrument2 instrument) 
	{	
		// Without a news node the definition is dropped.
		if (ResultsCallback.getNewsNode(callback) == null)
			return;
		
		ResultsCallback.getNewsNode(callback).addInstrument(instrument);
	}

	@Override
	public void onError(String msg) 
	{	
		// The conid is kept only for this warning.
		Log.warning("Can locate news item with conid: " + conid); 
	}
}
