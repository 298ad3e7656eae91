package veldaren.plaf;

/**
 * Title border of a panel, whose title colour the panel may change.
 */
public class TitledPanelBorder extends TitleBorder {

	public TitledPanelBorder(String title, TitleStyle style) {
		super(title, style);
	}
}
