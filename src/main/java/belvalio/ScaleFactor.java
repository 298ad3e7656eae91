package belvalio;

import java.awt.Dimension;

import jutils.DebouncedAction;

/**
 * How much widths and heights grow (or shrink) when fonts or the desktop change size, and the font
 * size step that goes with it. NULL leaves sizes as they are.
 */
public class ScaleFactor {
	public static final ScaleFactor NULL = new ScaleFactor(1f, 1f);

	private final float m_widthScale;
	private final float m_heightScale;
	private int m_step;

	public ScaleFactor(float widthScale, float heightScale) {
		m_widthScale = widthScale;
		m_heightScale = heightScale;
	}

	public ScaleFactor(DebouncedAction scale) {
		this(scale.getWidthScale(), scale.getHeightScale());
	}

	public float getWidthScale() { return m_widthScale; }
	public float getHeightScale() { return m_heightScale; }
	public double getXFactor() { return m_widthScale; }
	public double getYFactor() { return m_heightScale; }

	/** The font size steps that go with this factor. */
	public int getStep() { return m_step; }
	public void setStep(int step) { m_step = step; }

	public int scaleWidth(int width) { return Math.round(width * m_widthScale); }
	public int scaleHeight(int height) { return Math.round(height * m_heightScale); }

	/** A width scaled. */
	public int scale(int width) { return scaleWidth(width); }

	public Dimension scale(Dimension size) { return new Dimension(scaleWidth(size.width), scaleHeight(size.height)); }
}
