package scanner.filter.ui;

/**
 * A filter component in which the user types the filter's text; its row shows the filter's name
 * before it.
 */
public interface TextFilterComponent {
}
