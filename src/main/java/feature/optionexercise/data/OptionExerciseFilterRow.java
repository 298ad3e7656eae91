/*
 * Text row whose label reflects the exercise filter: by default it shows the default filter text.
 * When the manager's filter is next day or N days and its session exists but is not active, it
 * shows the inactive text instead.
 */
package feature.optionexercise.data;

import feature.optionexercise.OptionExerciseContent.FilterType;

import trader.common.tag.TagType;

class OptionExerciseFilterRow extends OptionExerciseTextRow {

	final OptionExerciseTable owner;

	OptionExerciseFilterRow(OptionExerciseTable contentTable, OptionExerciseDataRow.RowType rowType, String text) {
		super(rowType, text);
		owner = contentTable;
	}

	protected String getLabelText() {
		boolean designTime = OptionExerciseDataRow.isDesignTime();
		String labelText = TagType.OPTION_EXERCISE_FILTER_DEFAULT.getText();

		// Read on every render, so the label follows filter and session changes without the row
		// being rebuilt.
		OptionExerciseManager model = owner.getModel().getManager();

		if (designTime || model.getFilterType() == FilterType.NEXT_DAY
				|| model.getFilterType() == FilterType.N_DAYS) {
			ExerciseSession session = model.getSession();
			if (session != null && !session.isActive())
				labelText = TagType.OPTION_EXERCISE_FILTER_INACTIVE.getText();
		}

		return labelText;
	}
}
