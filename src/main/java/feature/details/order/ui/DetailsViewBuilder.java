package feature.details.order.ui;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JComponent;

import feature.details.common.DetailElement;
import feature.details.common.DetailNode;
import feature.details.order.AttributeEditor;
import feature.details.order.AttributeOrderNode;
import feature.details.order.SectionDetail;

/**
 * The view that order details lay out their fields in: a panel for each detail, made when the
 * detail first asks for it, the fields bound to their editors, the summaries of the trades and
 * the headings of the sections. The views of the details' nodes are bound in it as well.
 */
public class DetailsViewBuilder extends ViewBuilder {
	private final Map<DetailElement, DetailFieldsPanel> panels = new LinkedHashMap<DetailElement, DetailFieldsPanel>();
	private final Map<AttributeEditor, EditorField> fields = new LinkedHashMap<AttributeEditor, EditorField>();
	private final Map<SectionDetail, DetailSummary> summaries = new LinkedHashMap<SectionDetail, DetailSummary>();
	private final FieldFactory fieldFactory = new FieldFactory(this);
	private final Map<DetailElement, SectionHeading> sections = new LinkedHashMap<DetailElement, SectionHeading>();
	private Form form;

	public JComponent getPanel(DetailElement detail) {
		DetailFieldsPanel panel = panels.get(detail);
		if (panel == null) {
			panel = new DetailFieldsPanel(detail);
			panels.put(detail, panel);
		}
		return panel;
	}

	/** Makes the fields of this section. */
	public FieldFactory getFieldFactory() {
		return fieldFactory;
	}

	/** Binds the field to the editor and adds it to the section. */
	public void addField(AttributeEditor editor, EditorField field) {
		field.bind(editor);
		fields.put(editor, field);
	}

	/** The field of the editor; null when the section has none. */
	public EditorField getField(AttributeEditor editor) {
		return fields.get(editor);
	}

	/** Sets the summary of the trade. */
	public void setSummary(SectionDetail trade, DetailSummary summary) {
		summary.bind(this, trade);
		summaries.put(trade, summary);
	}

	public DetailSummary getSummary(SectionDetail trade) {
		return summaries.get(trade);
	}

	/** The market values the node shows. */
	public MarketValueType getMarketValueType(DetailNode node) {
		return MarketValueType.of(node);
	}

	/** Shows the heading over the panel of the section. */
	public void addSection(DetailElement section, SectionHeading heading) {
		sections.put(section, heading);
		getPanel(section).add(heading, 0);
	}

	public SectionHeading getSection(DetailElement section) {
		return sections.get(section);
	}

	/** The rows of this task's fields, made when first asked for. */
	public synchronized Form getForm() {
		if (form == null) {
			form = new Form(this);
		}
		return form;
	}

	/** Binds the field to the editor of the node and adds it to the section. */
	public void addField(AttributeOrderNode node, EditorField field) {
		addField(node.getEditorModel(), field);
	}

	/** The rows of this task's fields, each bound as the view of its node (getForm). */
	public Form fields() {
		return getForm();
	}
}
