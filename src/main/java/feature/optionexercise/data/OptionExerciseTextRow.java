/*
 * Row that shows a fixed label across the whole table instead of contract data. It is built with
 * no table and OptionExerciseOrder.INSTANCE as its instruction. It spans from column 0, has no
 * editable cells and ignores mouse presses. At runtime a label renderer gets the text left-aligned
 * in white with a one-pixel left inset, and a composite renderer gets the shared label, decorated
 * in the same way. The text comes from getLabelText, which subclasses may compute per render.
 */
package feature.optionexercise.data;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

import jcolumn.composite.CompositeLabels;
import jcolumn.composite.CompositeRenderer;

import jtable.basic.BranchFlags;
import jtable.basic.IColumn;

public class OptionExerciseTextRow extends OptionExerciseDataRow {

	/**
	 * One pixel of left padding, built once and shared by every text row.
	 */
	private static final Border emptyBorder = BorderFactory.createEmptyBorder(0, 1, 0, 0);
	private final String labelText;

	public OptionExerciseTextRow(OptionExerciseDataRow.RowType rowType, String text) {
		super(rowType, null, feature.optionexercise.instruction.OptionExerciseOrder.INSTANCE);
		labelText = text;
	}

	public int getDisplayMode() {
		return 8;
	}

	/**
	 * Spans the whole row from the first column, unlike short position rows, which span only their
	 * last two columns.
	 */
	public int getSpanStartColumn(BranchFlags branchList) {
		return 0;
	}

	public boolean isCellEditable(jtable.rowitem.TableRowContext row, IColumn column) {
		return false;
	}

	public void handleMousePress(jtable.rowitem.TableRowContext row, IColumn column, MouseEvent e) {}

	public void decorateRenderer(Component renderer, int alignment) {
		boolean disabled = isDesignTime();
		boolean handled = renderer instanceof JLabel;

		if (!disabled) {
			if (handled) {
				JLabel labelRenderer = (JLabel) renderer;

				labelRenderer.setHorizontalAlignment(SwingConstants.LEFT);
				labelRenderer.setForeground(Color.WHITE);
				// getLabelText is called on each render, so an override such as the filter row can
				// change the text without rebuilding the row.
				labelRenderer.setText(getLabelText());
				labelRenderer.setBorder(emptyBorder);
				return;
			}
			handled = renderer instanceof CompositeRenderer;
		}

		if (handled && renderer instanceof CompositeRenderer) {
			JLabel label = CompositeLabels.sharedLabel;
			// At runtime the recursive call takes the label branch, so the shared label is styled
			// before it is added without an icon.
			decorateRenderer(label, alignment);
			label.setIcon(null);
			((CompositeRenderer) renderer).add(label);
		}
	}

	public void applyFont(Component component, Container fontOwner, Font font) {
		// Unlike the parent, which ignores the font, text rows apply the given font.
		component.setFont(font);
	}

	protected String getLabelText() {
		return labelText;
	}

}
