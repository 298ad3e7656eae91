package trader.workspace.predefined;

import java.awt.Dimension;

import belvalio.ScaleFactor;

/**
 * A size (of a screen or a window) that another size is compared with, to scale fonts.
 */
public final class ScaleSize {

	private final int width;
	private final int height;

	private ScaleSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public static ScaleSize of(int width, int height) {
		return new ScaleSize(width, height);
	}

	public Dimension getSize() {
		return new Dimension(width, height);
	}

	/**
	 * The factor that takes this size to the target: target width over this width, and the same
	 * for the heights. A side of this size that is 0 gives a factor of 1 for that side.
	 */
	public ScaleFactor scaleTo(ScaleSize target) {
		float w = width == 0 ? 1 : (float) target.width / width;
		float h = height == 0 ? 1 : (float) target.height / height;
		return new ScaleFactor(w, h);
	}
}
