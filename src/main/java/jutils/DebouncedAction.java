package jutils;

/** How much a font change scales widths and heights. */
public class DebouncedAction {

	private final float widthScale;
	private final float heightScale;

	public DebouncedAction(float widthScale, float heightScale) {
		this.widthScale = widthScale;
		this.heightScale = heightScale;
	}

	public float getWidthScale() { return widthScale; }
	public float getHeightScale() { return heightScale; }

	/** The plain size ratio of the new font to the old one, as its widths measure it. */
	public float getRatio() { return widthScale; }
}
