package veldaren.plaf;

/**
 * Tells a list or table look what a cell renderer paints itself, so the look leaves it out. A
 * renderer answers for the parts it cares about; for the others it paints nothing itself and
 * keeps its own width.
 */
public interface RendererPaintHints {

	default boolean paintsSelection() {
		return false;
	}

	default boolean paintsFocus() {
		return false;
	}

	default boolean paintsFlowLine() {
		return false;
	}

	default boolean paintsBackground() {
		return false;
	}

	default boolean paintsBorder() {
		return false;
	}

	/** Whether the renderer's component is to take the full width of the cell. */
	default boolean fillsWidth() {
		return false;
	}
}
