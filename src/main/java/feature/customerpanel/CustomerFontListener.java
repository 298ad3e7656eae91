/*
 * Rebuilds the results panel's table on every font change; the new font itself is not read.
 */
package feature.customerpanel;

import java.awt.Font;

import jclient.FontListener;

class CustomerFontListener implements FontListener 
{
	final ResultsPanel callback;
	
	CustomerFontListener(ResultsPanel owner) 
	{
		callback = owner;
	}

	@Override
	public void onFontChanged(Font font) 
	{
		ResultsPanel.getTable(callback).rebuild();
	}	
}
