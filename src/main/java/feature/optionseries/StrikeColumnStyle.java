package feature.optionseries;

import java.awt.Color;

/**
 * How the header of an option series' strike column is drawn: aligned, coloured, and whether a
 * click on it sorts.
 */
public interface StrikeColumnStyle {

    int getHeaderAlignment();

    Color getHeaderBackground();

    Color getHeaderForeground();

    boolean isSortable();
}
