package feature.description;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The description of a contract as tooltips and row details show it: a title and its lines.
 * EMPTY describes nothing and keeps nothing that is added to it.
 */
public class Description
{
	public static final Description EMPTY = new Description("") {
		@Override
		public void add(DescriptionItem item) {
		}
	};

	private final String title;
	private final List<DescriptionItem> items = new ArrayList<DescriptionItem>();

	public Description(String title) {
		this.title = title == null ? "" : title;
	}

	public String getTitle() {
		return title;
	}

	public void add(DescriptionItem item) {
		items.add(item);
	}

	public List<DescriptionItem> getItems() {
		return Collections.unmodifiableList(items);
	}

	/** The title and the lines, one a line. */
	@Override
	public String toString() {
		final StringBuilder text = new StringBuilder(title);
		for (DescriptionItem item : items) {
			if (text.length() > 0) {
				text.append('\n');
			}
			text.append(item.getText());
		}
		return text.toString();
	}
}
