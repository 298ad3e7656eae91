package veldaren.wintab;

/**
 * The content a wintab owner holds for its window: the model or panel whose state is saved and
 * restored with the window. Callers test it for Tabable before restoring from it.
 */
public interface OwnerContent {
}
