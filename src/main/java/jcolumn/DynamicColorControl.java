package jcolumn;

/**
 * A column whose cells are colored by their values unless that is prohibited.
 */
public interface DynamicColorControl {

    boolean isProhibitDynamicColors();

    void setProhibitDynamicColors(boolean prohibit);
}
