package scanner.filter;

/**
 * A filter whose one field offers a tree of items to choose from (industries, for instance). The
 * count format is the text shown for a selection too long to list, with the count in it.
 */
public class TreeFilter extends SimpleFilter {
	private String m_countFormat;

	public TreeFilter() {
	}

	public TreeFilter(AbstractField field, String name, String countFormat) {
		super(field, name);
		m_countFormat = countFormat;
	}

	public String getCountFormat() {
		return m_countFormat;
	}

	@Override
	public void accept(FilterVisitor visitor) {
		visitor.visit(this);
	}
}
