package feature.details.common;

/**
 * A view that shows the elements of a details tree.
 */
public interface DetailsView {
}
