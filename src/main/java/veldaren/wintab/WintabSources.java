package veldaren.wintab;

/**
 * The sources of a wintab window's data, as its controller gives them (EcSources, where the
 * window follows one contract).
 */
public interface WintabSources {
}
