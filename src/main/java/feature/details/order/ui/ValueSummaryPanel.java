package feature.details.order.ui;

import java.awt.BorderLayout;

import javax.swing.JTextField;

import norrivio.Attribute;
import norrivio.DoubleAttribute;
import norrivio.IntegerAttribute;

import trader.common.tag.TagLabel;

/**
 * The field of an attribute's value, as wide as the size says; with its caption beside it when
 * asked for. Number attributes take numbers only.
 */
public class ValueSummaryPanel extends EditorField {
	private static final long serialVersionUID = 1L;

	private final Attribute<?> attribute;
	private final LabelType labelType;

	public ValueSummaryPanel(Attribute<?> attribute, LabelType labelType, FieldSize size, boolean showCaption) {
		super(new JTextField(size.getColumns()));
		this.attribute = attribute;
		this.labelType = labelType;
		if (showCaption) {
			add(new TagLabel(attribute.caption()), labelType == LabelType.SUMMARY ? BorderLayout.NORTH : BorderLayout.WEST);
		}
	}

	public Attribute<?> getAttribute() {
		return attribute;
	}

	public LabelType getLabelType() {
		return labelType;
	}

	@Override
	protected Object parse(String text) {
		if (attribute instanceof DoubleAttribute) {
			return Double.valueOf(text);
		}
		if (attribute instanceof IntegerAttribute) {
			return Integer.valueOf(text);
		}
		return text;
	}
}
