package veldaren.wintab;

/**
 * What hosts a window tab's content (a sidecar host, for one).
 */
public interface WinTabHost {
}
