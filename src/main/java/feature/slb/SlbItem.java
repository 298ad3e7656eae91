package feature.slb;

/**
 * A portfolio item that a securities lending position stands behind.
 */
public interface SlbItem {
}
