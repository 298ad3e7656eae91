package veldaren.wintab;

/**
 * The view a tabable shows its content in.
 */
public interface TabableView {
}
