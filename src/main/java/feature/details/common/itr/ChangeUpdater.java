package feature.details.common.itr;

import feature.details.common.DetailElement;
import feature.details.common.DetailsNode;
import feature.details.common.ElementContext;

/**
 * Updates each element it is applied to with the context it was last given.
 */
public class ChangeUpdater implements ContextAware {

	private ElementContext context;

	public void update(ElementContext context) {
		this.context = context;
	}

	@Override
	public void apply(DetailsNode node) {
		if (node instanceof DetailElement) {
			((DetailElement)node).update(context);
		}
	}
}
