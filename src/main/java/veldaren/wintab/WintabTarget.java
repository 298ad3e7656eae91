package veldaren.wintab;

/**
 * What a wintab's contract menu acts on.
 */
public interface WintabTarget {
}
