package veldaren.plaf;

import javax.swing.JPanel;

/**
 * Panel of the blade look. A component that carries the client property
 * "__EXCLUDE_FROM_PREF_WIDTH__" is left out of the preferred width of its bar where
 * {@link RespectPrefWidthExclude#RESPECT_EXCLUDE_PROPERTY} is asked for.
 */
public class BladePanel extends JPanel {

	public static final String EXCLUDE_FROM_PREF_WIDTH = "__EXCLUDE_FROM_PREF_WIDTH__";

	public enum RespectPrefWidthExclude {
		RESPECT_EXCLUDE_PROPERTY,
		IGNORE_EXCLUDE_PROPERTY
	}
}
