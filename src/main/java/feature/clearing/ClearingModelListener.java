package feature.clearing;

/**
 * Told by the clearing table's model when its layout changes and when the user has picked a
 * clearing.
 */
interface ClearingModelListener {

	/**
	 * The clearing column is to be shown or hidden; the columns take their widths anew.
	 *
	 * @param isMultiClearing true to show the clearing column
	 * @param scrollToSelection whether the selected row is scrolled into view
	 */
	void applyColumnWidths(boolean isMultiClearing, boolean scrollToSelection);

	/** The user picked the clearing. */
	void onSelectionDone(ClearingItem clearing);
}
