package talrenex;

/**
 * A part of an execution window whose layout a table listener marks valid.
 */
public interface LayoutTarget {
    void setValid(boolean valid);
}
