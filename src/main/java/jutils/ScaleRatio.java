package jutils;

/** How much a font change scales widths and heights. */
public class ScaleRatio {

	private final double widthRatio;
	private final double heightRatio;

	public ScaleRatio(double widthRatio, double heightRatio) {
		this.widthRatio = widthRatio;
		this.heightRatio = heightRatio;
	}

	public double getWidthRatio() { return widthRatio; }
	public double getHeightRatio() { return heightRatio; }
}
