package feature.font;

/**
 * Where a font adjustment applies: to every window of the font type, or to the content of one frame.
 */
public enum FontAdjustmentScope {
	GLOBAL,
	FRAME_CONTENT
}
