package veldaren.layout;

import jtable.basic.ViewSizeProvider;

/**
 * A table that says how big its view should be and fits itself to the size it is given; see
 * ViewSizeProvider.
 */
public interface ViewSized
	extends ViewSizeProvider
{
	/** How the view is laid out: compact views size themselves by rows. */
	veldaren.wintab.grid.WintabViewMode wintabViewMode();

	/** Sizes the view to show its rows without scrolling. */
	void useNoScrollSize(boolean useNoScrollSize);

	/** Sizes the view to its rows, within its bounds. */
	void useExpandedSize(boolean useExpandedSize);
}
