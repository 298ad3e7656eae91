package pelbetec;

/**
 * Marks the package constructor of NamedDefaultKeyHandler, which its outer hotkeys create; no
 * instance is ever made.
 */
final class aa {
    private aa() {
    }
}
