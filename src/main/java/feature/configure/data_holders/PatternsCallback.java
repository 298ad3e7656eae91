/*
 * Receives loaded link patterns and adds them to the owner's pattern list and table.
 */
package feature.configure.data_holders;

import java.util.Arrays;

import feature.rss.LinkPatternsListener;

import belvalio.LinkPattern;

class PatternsCallback implements LinkPatternsListener
{
	final LinkPatternsPanel owner;

	PatternsCallback(LinkPatternsPanel obj)
	{
		owner = obj;
	}

	@Override
	public void patternsLoaded(LinkPattern apattern[])
	{
		// Loaded patterns are appended after any existing ones. Firing a full data change makes
		// the table re-read every row.
		LinkPatternsPanel.getPatterns(owner).addAll(Arrays.asList(apattern));
		LinkPatternsPanel.getPatternsModel(owner).fireTableDataChanged();
	}
}
