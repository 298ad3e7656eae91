package scanner.filter.ui;

/**
 * The user interface of a scanner filter.
 */
public interface IFilterUI {

	/** How filters are shown: with the standard components (drop-downs, text fields) or custom ones. */
	enum FilterView {
		STANDARD,
		CUSTOM;

		public boolean useStandardComponent() {
			return this == STANDARD;
		}
	}
}
