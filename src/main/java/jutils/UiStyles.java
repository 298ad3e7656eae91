package jutils;

/** Styles a painted UI part can be given (see veldaren.ComboArrowIcon.setStyle). */
public enum UiStyles {

	/** The arrow of a combo box button. */
	COMBO_ARROW
}
