package scanner.sidecar.vehicle;

import trader.common.tag.TagDescription;
import trader.common.tag.TagType;

public enum SortType {
	/**
	 * The order values are ASC 1, DESC 2, BOTH 3 and NO_SORT 0.
	 */
	ASC(TagType.SORT_ASCENDING, 1), DESC(TagType.SORT_DESCENDING, 2), BOTH(TagType.SORT_BOTH, 3), NO_SORT(TagType.SORT_NONE, 0);

	/**
	 * Sort attribute indicating descending order will be used.
	 */
	public static final String DIRECTION_DESC = "desc";
	/**
	 * Sort attribute indicating ascending order will be used.
	 */
	public static final String DIRECTION_ASC = "asc";

	private int m_order;
	private TagDescription m_tag;

	/**
	 * ascending or descending ; ASC = 1, DESC=2 , BOTH=3 NO_SORT=0
	 */
	public int order() {
		return m_order;
	}

	SortType(TagDescription sh, int order) {
		m_tag = sh;
		m_order = order;
	};

	/** The text of the sort, as its menu item shows it. */
	public String getLabel() {
		return m_tag.getText();
	}

	@Override
	public String toString() {
		// Returns the tag text, not the constant name, so use name() when a stable key is needed.
		return m_tag.getText();
	}

	/**
	 * parse
	 *
	 * @param sortName to parse
	 * @return sort
	 */
	public static SortType parseSortType(String sortName) {
		// Case-insensitive. Null or any other text gives NO_SORT, and BOTH is never returned.
		SortType result = NO_SORT;
		if ("asc".equalsIgnoreCase(sortName))
			result = ASC;
		else if ("desc".equalsIgnoreCase(sortName))
			result = DESC;
		return result;
	}
}
