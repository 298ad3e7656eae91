package feature.configure.plugins.custom.panel;

import java.util.ArrayList;

import trader.common.tag.TagDescription;

/**
 * One kind of the items an applicable description names (similar products scan ids or scan type
 * codes), under the title that a list shows above them.
 */
public class ApplicableDescriptionItemGroup<T> extends ArrayList<T> {
	private final TagDescription title;

	public ApplicableDescriptionItemGroup(TagDescription title) {
		this.title = title;
	}

	/** Adds the item unless the group holds it already. */
	public boolean addUnique(T item) {
		return !contains(item) && add(item);
	}

	public String getTitle() {
		return title.getText();
	}

	@Override
	public String toString() {
		return getTitle();
	}
}
