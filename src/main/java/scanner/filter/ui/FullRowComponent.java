package scanner.filter.ui;

/**
 * A filter component that takes the whole row of a filter panel, title column included.
 */
public interface FullRowComponent {
}
