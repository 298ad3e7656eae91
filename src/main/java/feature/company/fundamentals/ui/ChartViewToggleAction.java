/*
 * Handles a click that expands or collapses a FundamentalsNewsPanel, then rebuilds the panel and
 * resets its resize animation if it has one. The expanded state is flipped only while
 * ReportHtmlTable.isFlagSet() is true, and it is written back before the rebuild so that the
 * rebuild sees it.
 */
package feature.company.fundamentals.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Action will toggle the view of panel.
 */
class ChartViewToggleAction extends AbstractAction 
{
	final boolean scrollToTop;
	final FundamentalsNewsPanel this_;

	ChartViewToggleAction(FundamentalsNewsPanel this_, String name, Icon icon, boolean scrollToTop) 
	{
		super(name, icon);
		this.this_ = this_; 					
		this.scrollToTop = scrollToTop;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) 
	{
		boolean guard = ReportHtmlTable.isFlagSet();
		FundamentalsNewsPanel this__ = this_;
		ResizeAnimation animation;
		boolean isExpanded = FundamentalsNewsPanel.isExpanded(this_);
		if (guard)
		{
			isExpanded = !isExpanded;
		}
		FundamentalsNewsPanel.setExpanded(this__, isExpanded);		
		FundamentalsNewsPanel.rebuildOf(this_, scrollToTop);
		// The animation is read after the rebuild, so reset() acts on whatever selection manager
		// the panel holds at that point; a null one is skipped.
		animation = FundamentalsNewsPanel.getSelectionManager(this_);
		if (guard)
		{
			if (animation == null)
			{
				return;
			}
			animation = FundamentalsNewsPanel.getSelectionManager(this_);
		}
		if (animation != null)
		{
			animation.reset();
		}
	}
}
