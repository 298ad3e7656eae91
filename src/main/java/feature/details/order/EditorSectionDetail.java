package feature.details.order;

import java.util.ArrayList;
import java.util.List;

import feature.details.common.OrderContext;
import feature.details.common.OrderState;
import feature.details.order.ui.DetailTexts;
import feature.details.order.ui.DetailsViewBuilder;

import norrivio.Attribute;

/**
 * A trade of one order type whose fields are editors of the type's attributes. The editors are
 * added first, then initEditors makes a node of the details tree for each. The trade applies to
 * an order that holds a value of any of them.
 */
public abstract class EditorSectionDetail extends SectionDetail {
	private final List<AttributeEditor> editors = new ArrayList<AttributeEditor>();

	protected EditorSectionDetail(String typeName) {
		super(typeName);
	}

	protected void addEditor(AttributeEditor editor) {
		editors.add(editor);
	}

	/** Makes the node of each editor's attribute, for the details rules to find. */
	protected void initEditors() {
		for (AttributeEditor editor : editors) {
			addChild(AttributeOrderNode.create(editor.getAttribute()));
		}
	}

	/** The editor of the attribute's class; null when the trade has none. */
	public AttributeEditor getEditor(Attribute<?> attribute) {
		for (AttributeEditor editor : editors) {
			if (editor.getAttribute().getClass() == attribute.getClass()) {
				return editor;
			}
		}
		return null;
	}

	public List<AttributeEditor> getEditors() {
		return editors;
	}

	/** The texts the trade shows. */
	protected DetailTexts getLabels() {
		return defaultView();
	}

	/** The section of the details view that the trade's fields go in. */
	protected DetailsViewBuilder createSection(DetailsViewBuilder updates) {
		return getBoundView(updates);
	}

	/** Loads the editors with the order's values; the trade applies when any is specified. */
	@Override
	protected boolean accepts(OrderState orderState) {
		for (AttributeEditor editor : editors) {
			editor.load(orderState.getValue(editor.getAttribute()));
		}
		return hasSpecifiedAttributes(new OrderContext(orderState.getOrder()));
	}
}
