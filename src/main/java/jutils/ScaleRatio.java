package jutils;

/** How much a font change scales widths and heights. */
public class ScaleRatio {

	private final float widthRatio;
	private final float heightRatio;

	public ScaleRatio(double widthRatio, double heightRatio) {
		this.widthRatio = (float) widthRatio;
		this.heightRatio = (float) heightRatio;
	}

	public float getWidthRatio() { return widthRatio; }
	public float getHeightRatio() { return heightRatio; }
}
