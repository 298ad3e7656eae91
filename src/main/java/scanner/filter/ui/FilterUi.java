package scanner.filter.ui;

import java.awt.Component;

import scanner.filter.AbstractField;
import scanner.filter.RangeFilter;

import trader.common.document.JtsTextField;

/**
 * The editors of a range filter's row: a text field for each of its fields (the minimum, the
 * maximum, the change and the reference value).
 */
public class FilterUi {

	private final RangeFilter rangeFilter;
	private final Editor minEditor;
	private final Editor maxEditor;
	private final Editor changeEditor;
	private final Editor referenceEditor;

	public FilterUi(RangeFilter rangeFilter) {
		this.rangeFilter = rangeFilter;
		this.minEditor = new Editor(rangeFilter.getMinField());
		this.maxEditor = new Editor(rangeFilter.getMaxField());
		this.changeEditor = new Editor(rangeFilter.getChangeField());
		this.referenceEditor = new Editor(rangeFilter.getReferenceField());
	}

	/** The filter the row stands for. */
	public RangeFilter getKey() {
		return rangeFilter;
	}

	public RangeFilter getRangeFilter() {
		return rangeFilter;
	}

	public Editor getMinEditor() {
		return minEditor;
	}

	public Editor getMaxEditor() {
		return maxEditor;
	}

	public Editor getChangeEditor() {
		return changeEditor;
	}

	public Editor getReferenceEditor() {
		return referenceEditor;
	}

	/** The text field of one field of the row; the field may be missing (null). */
	public static class Editor {
		private final JtsTextField text = new JtsTextField(6);

		Editor(AbstractField field) {
			if (field != null) {
				text.setToolTipText(field.getTooltip());
			}
		}

		public Component getComponent() {
			return text;
		}

		/** The view of the editor's field: the editor itself, whose component is the text field. */
		public Editor getField() {
			return this;
		}

		/** Empties the text field. */
		public void reset() {
			text.setText("");
		}
	}
}
