package veldaren;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ComboBoxEditor;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Editor of a combo whose selected item shows as a styled label over the editor field while the
 * field does not have the focus; with the focus, the field takes the typed text. Subclasses say
 * what the item is, how its label reads, and create the field.
 */
public abstract class LabeledComboBoxEditor implements ComboBoxEditor {

	private final JComboBox<?> combo;
	/** Covers the field in its background, so that the text left in the field does not show through. */
	private final JLabel labelComponent = new JLabel() {
		@Override
		public Color getBackground() {
			return getParent() != null ? getParent().getBackground() : super.getBackground();
		}
	};
	private ComboEditorField wrapper;

	protected LabeledComboBoxEditor(JComboBox<?> combo) {
		this.combo = combo;
		labelComponent.setOpaque(true);
	}

	/** Creates the field the item is typed in. */
	protected abstract ComboEditorField createEditor();

	/** Whether the item shows as plain text in the field, without the label. */
	protected abstract boolean isTextOnly();

	/** Writes the item's text and style into the label; returns the style's index. */
	protected abstract int resolveLabelValue(JLabel target);

	/** The text the label shows for the item. */
	public abstract String getItemText();

	/** The field, created on first use. */
	public ComboEditorField getWrapper() {
		if (wrapper == null) {
			wrapper = createEditor();
			final Component field = wrapper.component();
			if (field instanceof Container) {
				((Container) field).setLayout(new BorderLayout());
				((Container) field).add(labelComponent, BorderLayout.CENTER);
			}
			// the label lies over the field: the field takes its clicks (and with them the focus)
			labelComponent.addMouseListener(new MouseAdapter() {
				@Override
				public void mousePressed(MouseEvent e) {
					field.dispatchEvent(SwingUtilities.convertMouseEvent(labelComponent, e, field));
				}

				@Override
				public void mouseReleased(MouseEvent e) {
					field.dispatchEvent(SwingUtilities.convertMouseEvent(labelComponent, e, field));
				}
			});
			wrapper.addEditorFocusListener(new FocusListener() {
				@Override
				public void focusGained(FocusEvent e) {
					labelComponent.setVisible(false);
				}

				@Override
				public void focusLost(FocusEvent e) {
					refreshLabel();
				}
			});
		}
		return wrapper;
	}

	/** Shows the item's label over the field, unless the item is text only or the field is being edited. */
	public void refreshLabel() {
		if (isTextOnly() || getWrapper().editorHasFocus()) {
			labelComponent.setVisible(false);
			return;
		}
		labelComponent.setText(getItemText());
		resolveLabelValue(labelComponent);
		labelComponent.setVisible(true);
	}

	/** The combo this editor edits for. */
	public JComponent getComponent() {
		return combo;
	}

	public JLabel getLabelComponent() {
		return labelComponent;
	}

	/** Whether the combo has the focus and is still to hand it to the field. */
	public boolean hasPendingFocus() {
		return combo.hasFocus() && !getWrapper().editorHasFocus();
	}

	@Override
	public Component getEditorComponent() {
		return getWrapper().component();
	}

	@Override
	public void selectAll() {
		final Component field = getEditorComponent();
		if (field instanceof JTextComponent) {
			((JTextComponent) field).selectAll();
		}
	}

	@Override
	public void addActionListener(ActionListener l) {
		getWrapper().addEditorActionListener(l);
	}

	@Override
	public void removeActionListener(ActionListener l) {
		getWrapper().removeEditorActionListener(l);
	}
}
