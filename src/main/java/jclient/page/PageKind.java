package jclient.page;

/**
 * The kind of page a tab creates for its parent page.
 */
public enum PageKind {
    DEFAULT
}
