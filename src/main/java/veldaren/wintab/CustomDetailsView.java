package veldaren.wintab;

/**
 * The details view a tab content offers beside its status cell; a content without one gives null.
 */
public interface CustomDetailsView {
}
