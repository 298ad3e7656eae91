package pelbetec;

/**
 * Something that tells what it is, for logs and diagnostics.
 */
public interface Describable {

    String describe();
}
