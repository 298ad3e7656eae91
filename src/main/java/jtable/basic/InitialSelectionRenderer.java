package jtable.basic;

/**
 * The selection renderer that tables start with.
 */
class InitialSelectionRenderer extends DefaultSelectionRenderer {
}
