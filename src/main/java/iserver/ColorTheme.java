package iserver;

/**
 * The colour theme a hosting server asks for.
 */
public enum ColorTheme {
    LIGHT,
    DARK
}
