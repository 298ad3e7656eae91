package feature.configure.data_holders.layout;

/**
 * How a colour field of the settings is laid out.
 */
public enum LayoutKind {
    /** The sample and its text colour button; a background button only when the background can be chosen. */
    DEFAULT
}
