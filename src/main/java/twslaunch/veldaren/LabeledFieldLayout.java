package twslaunch.veldaren;

/**
 * Lays out pairs of a label and its field, a number of pairs to a row; see {@link ColumnLayout}.
 */
public class LabeledFieldLayout extends ColumnLayout {
	public LabeledFieldLayout(int pairs) {
		super(2 * pairs, true);
	}
}
