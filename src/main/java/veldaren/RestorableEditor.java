package veldaren;

/**
 * An editor whose state a sidecar puts back after the sidecar closes.
 */
public interface RestorableEditor {
}
