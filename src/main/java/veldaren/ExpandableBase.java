package veldaren;

/**
 * Common type of the configurations of expandable panels.
 */
public interface ExpandableBase {
}
