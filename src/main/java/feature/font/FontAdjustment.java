package feature.font;

import java.awt.Font;
import java.util.EnumSet;
import java.util.Set;

import jutils.DebouncedAction;

/**
 * A font size adjustment handed to the {@link FontAdjustmentListener}s of a font type.
 */
public class FontAdjustment {
	private final FontAdjustmentParameters m_parameters;
	private final Set<FontAdjustmentParameters.Hint> m_hints = EnumSet.noneOf(FontAdjustmentParameters.Hint.class);

	public FontAdjustment(FontType fontType, Font font, DebouncedAction scale, FontAdjustmentScope scope) {
		m_parameters = new FontAdjustmentParameters(fontType, font, scale, scope);
	}

	public FontAdjustmentParameters getParameters() {
		return m_parameters;
	}

	public void addHint(FontAdjustmentParameters.Hint hint) {
		m_hints.add(hint);
	}

	public boolean hasHint(FontAdjustmentParameters.Hint hint) {
		return m_hints.contains(hint);
	}
}
