package feature.details.order;

import feature.details.common.OrderContext;

import trader.common.IconSource;
import trader.common.tag.TagDescription;

/**
 * A rule of an order detail: its caption, the tag that describes it and its icon (null for none),
 * and the orders it matches.
 */
public abstract class OrderRule {
	private final String caption;
	private final TagDescription description;
	private final IconSource icon;

	protected OrderRule(String caption, TagDescription description, IconSource icon) {
		this.caption = caption;
		this.description = description;
		this.icon = icon;
	}

	public String getCaption() {
		return caption;
	}

	public TagDescription getDescription() {
		return description;
	}

	public IconSource getIcon() {
		return icon;
	}

	/**
	 * @return true when the rule applies to the order of the context
	 */
	public abstract boolean matches(OrderContext ctx);
}
