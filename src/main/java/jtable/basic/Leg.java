package jtable.basic;

/**
 * An entry of a configuration list that may be shown or hidden.
 */
public interface Leg {
    boolean shown();
}
