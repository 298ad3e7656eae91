package scanner.sidecar.vehicle;

import javax.swing.JLabel;

import feature.font.FontType;

import scanner.Column;

/**
 * The look of one sidecar filter item: the sidecar's text style, given to the labels it registers.
 */
public class VehicleStyleContext {
	private final FilterTheme theme;

	public VehicleStyleContext(FilterTheme theme) {
		this.theme = theme;
	}

	public FontType getStyle() {
		return theme.getTextStyle();
	}

	/** The label takes the style's font. */
	public void registerLabel(JLabel label) {
		label.setFont(getStyle().font());
	}

	/** A pinned column stays at the top of the sidecar without a header row. */
	public boolean hidesHeader(Column column) {
		return column.isPinned();
	}
}
