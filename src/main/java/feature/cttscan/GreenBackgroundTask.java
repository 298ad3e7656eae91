/*
 * Turns a question panel's base panel green, first saving its current background when none is
 * stored yet; does nothing without a base panel.
 */
package feature.cttscan;

import java.awt.Color;

class GreenBackgroundTask implements Runnable 
{
	final CttQuestionPanel outerPanel;
	
	GreenBackgroundTask(CttQuestionPanel owner) 
	{
		outerPanel = owner;
	}

	@Override
	public void run() 
	{
		// The base panel may not exist
		if (CttQuestionPanel.getBasePanelOf(outerPanel) == null) 
			return;

		// Saving only when empty stops a later run from storing green as the saved colour.
		if (CttQuestionPanel.getBackgroundOf(outerPanel) == null)
			CttQuestionPanel.setBackgroundOf(outerPanel, CttQuestionPanel.getBasePanelOf(outerPanel).getBackground());

		CttQuestionPanel.getBasePanelOf(outerPanel).setBackground(Color.green);
	} 
}
