package feature.details.order.ui;

import java.awt.FlowLayout;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;

import feature.details.order.AttributeEditor;
import feature.details.order.AttributeOrderNode;

import jclient.selectmenu.ContractMenuFlavour;

import trader.common.tag.TagLabel;

/**
 * The rows of a section of the order details, one a field: each is bound to the editor of its
 * attribute node and shown with the node's caption or the given label.
 */
public class Form {
	private final DetailsViewBuilder section;
	private final FieldFactory fieldFactory;
	private final JPanel panel = new JPanel();

	Form(DetailsViewBuilder section) {
		this.section = section;
		this.fieldFactory = section.getFieldFactory();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
	}

	public JPanel getPanel() {
		return panel;
	}

	/** A check box that selects the node's choice (on or off). */
	public JCheckBox addSelector(AttributeOrderNode node, OrderUiStyle style) {
		final AttributeEditor editor = node.getEditorModel();
		final JCheckBox box = new JCheckBox(node.getAttribute().caption().getText(), Boolean.TRUE.equals(editor.getValue()));
		style.apply(box);
		box.addActionListener(e -> editor.setValue(box.isSelected()));
		panel.add(box);
		return box;
	}

	public EditorField addPriceField(AttributeOrderNode node) {
		EditorField field = fieldFactory.createNumberField(false, node.getEditorModel(), null, null, 8);
		addRow(new TagLabel(node.getAttribute().caption()), field);
		return field;
	}

	public ContractField addContractField(AttributeOrderNode node, java.awt.event.ActionListener listener, JTextField textField,
			ContractMenuFlavour flavour, boolean editable) {
		ContractField field = fieldFactory.createContractField(node.getEditorModel(), listener, textField, flavour, editable);
		addRow(new TagLabel(node.getAttribute().caption()), field);
		return field;
	}

	/** A price field shown with the label of the key. */
	public EditorField addLabeledPriceField(AttributeOrderNode node, String labelKey) {
		EditorField field = fieldFactory.createNumberField(false, node.getEditorModel(), null, null, 8);
		addRow(new TagLabel(labelKey), field);
		return field;
	}

	/** A text field of the node's value; the listener (if any) hears each entry. */
	public EditorField addField(AttributeOrderNode node, ActionListener listener) {
		EditorField field = new EditorField(new JTextField(8));
		section.addField(node, field);
		return addNodeRow(node, field, listener);
	}

	/** A field of the node's contract, entered by its symbol. */
	public ContractField addContractField(AttributeOrderNode node) {
		return addNodeRow(node, fieldFactory.createContractField(node.getEditorModel(), null, new JTextField(8),
				ContractMenuFlavour.REFERENCE_CONTRACT, true), null);
	}

	/** A field of the node's number. */
	public EditorField addNumberField(AttributeOrderNode node) {
		return addNodeRow(node, fieldFactory.createNumberField(false, node.getEditorModel(), null, null, 8), null);
	}

	/** A field of the node's size, whole units shown grouped by thousands. */
	public SizeField addSizeField(AttributeOrderNode node) {
		SizeField field = new SizeField(new JTextField(8));
		section.addField(node, field);
		return addNodeRow(node, field, null);
	}

	private <F extends EditorField> F addNodeRow(AttributeOrderNode node, F field, ActionListener listener) {
		if (listener != null) {
			field.addEntryListener(listener);
		}
		section.bind(node, field);
		addRow(new TagLabel(node.getAttribute().caption()), field);
		return field;
	}

	private void addRow(JComponent label, JComponent field) {
		JPanel row = new JPanel(new FlowLayout(FlowLayout.LEADING, 4, 0));
		row.add(label);
		row.add(field);
		panel.add(row);
	}
}
