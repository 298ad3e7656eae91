package feature.details.common;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import feature.details.common.itr.ApplyMode;
import feature.selector.FeatureKey;

import norrivio.Attribute;
import norrivio.attribs.Hidden;
import norrivio.attribs.OutsideRth;

class DetailsBaseTest {

	static class Element implements DetailElement {
		private final DetailHeader header = new DetailHeader("element");
		ElementContext updated;

		@Override public DetailHeader getHeader() { return header; }
		@Override public boolean hasAttributes() { return false; }
		@Override public boolean isActive() { return true; }
		@Override public boolean isFeatureEnabled() { return header.isEvaluated(); }
		@Override public void prepare(ElementContext context) { }
		@Override public void update(ElementContext context) { updated = context; }
		@Override public void check(ElementContext context) { }
	}

	static class SubElement extends Element {
	}

	static class AttributeChild extends Element implements AttributeElement {
		private final Attribute<?> attribute;

		AttributeChild(Attribute<?> attribute) { this.attribute = attribute; }

		@Override public Attribute<?> getAttribute() { return attribute; }
	}

	static class Details extends DetailsBase<Element> {
		Details() { super("details"); }

		@Override public boolean hasAttributes() { return true; }
		@Override public boolean isActive() { return true; }
		@Override public boolean isFeatureEnabled() { return getHeader().isEvaluated(); }
		@Override public void prepare(ElementContext context) { }
	}

	@Test
	void collectedChildFeaturesDecideWhetherTheDetailsAreEvaluated() {
		Details details = new Details();
		details.addChild(new Element());
		details.applyFeatures(new FeatureKey[] {new FeatureKey("detailsTestOn", 1, "on", true)}, ApplyMode.ALL);
		details.collect();
		assertTrue(details.getHeader().isEvaluated());

		details.applyFeatures(new FeatureKey[] {new FeatureKey("detailsTestOff", 2, "off", false)}, ApplyMode.ALL);
		details.collect();
		assertFalse(details.getHeader().isEvaluated());
		assertFalse(details.getChildren().get(0).isEnabled());
	}

	@Test
	void updateReachesEveryChildAndFindChildTakesTheExactClass() {
		Details details = new Details();
		Element plain = new Element();
		SubElement sub = new SubElement();
		details.addChild(sub);
		details.addChild(plain);
		ElementContext context = new ElementContext(null, true);
		details.update(context);
		assertSame(context, plain.updated);
		assertSame(context, sub.updated);
		assertSame(plain, details.findChild(Element.class));
		assertSame(sub, details.findChild(SubElement.class));
	}

	@Test
	void getAttributeReturnsTheChildHoldingThatAttributeClass() {
		Details details = new Details();
		Hidden hidden = new Hidden();
		details.addChild(new Element());
		details.addChild(new AttributeChild(hidden));
		assertSame(hidden, details.getAttribute(new Hidden()));
		assertNull(details.getAttribute(new OutsideRth()));
	}
}
