package veldaren.plaf;

/**
 * A component drawn in one of the numbered styles of its look.
 */
public interface StyledComponent {

	int getStyleId();
}
