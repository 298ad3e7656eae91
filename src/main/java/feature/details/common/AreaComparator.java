package feature.details.common;

import java.util.Comparator;

import norrivio.Attribute;

/**
 * The place of an attribute node in its area of the order details: nodes are ordered by caption,
 * the attribute's own caption unless the node is given one.
 */
public class AreaComparator implements Comparator<OrderAttributeElement> {
	private final Attribute<?> attribute;
	private final String caption;

	private AreaComparator(Attribute<?> attribute, String caption) {
		this.attribute = attribute;
		this.caption = caption;
	}

	public static AreaComparator of(Attribute<?> attribute) {
		return new AreaComparator(attribute, attribute.displayTag().text());
	}

	public static AreaComparator of(Attribute<?> attribute, String caption) {
		return new AreaComparator(attribute, caption);
	}

	public Attribute<?> getAttribute() {
		return attribute;
	}

	public String getCaption() {
		return caption;
	}

	@Override
	public int compare(OrderAttributeElement a, OrderAttributeElement b) {
		return String.CASE_INSENSITIVE_ORDER.compare(a.getComparator().getCaption(), b.getComparator().getCaption());
	}
}
