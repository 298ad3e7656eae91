package pelbetec.selection;

/**
 * The selection that the panels of a trader share.
 */
public class Selector {
}
