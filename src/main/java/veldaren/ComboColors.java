package veldaren;

import java.awt.Color;
import java.awt.Font;

/**
 * Colours and font of a styled combo box and its popup list.
 */
public interface ComboColors {

	Color getListBackground();

	Color getListForeground();

	Color getSelectionBackground();

	Color getSelectionForeground();

	Font getComboFont();

	boolean isDarkStyle();
}
