/*
 * Copies an edited link pattern into the pattern at the table's selected row, then repaints that
 * row.
 */
package feature.configure.data_holders;

import feature.rss.configure.LinkPatternEditListener;

import belvalio.LinkPattern;

class PatternEditListener implements LinkPatternEditListener
{
	final LinkPatternsPanel owner;

	PatternEditListener(LinkPatternsPanel obj)
	{
		owner = obj;
	}

	@Override
	public void patternEdited(LinkPattern linkpattern)
	{
		// The selected table row is used directly as an index into the pattern list, so table rows
		// and list order must line up.
		int i = LinkPatternsPanel.getPatternTable(owner).getSelectedRow();
		LinkPattern linkpattern1 = LinkPatternsPanel.getPatterns(owner).getPattern(i);
		linkpattern1.setSupplierName(linkpattern.getSupplierName());
		// Only the supplier name and the link are carried over to the stored pattern.
		linkpattern1.setLink(linkpattern.getLink());
		LinkPatternsPanel.getPatternsModel(owner).fireTableRowsUpdated(i, i);
	}
}
