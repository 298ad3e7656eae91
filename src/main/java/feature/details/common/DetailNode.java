package feature.details.common;

/**
 * A node of an order's details tree as the composite orders and the wizard walk it.
 */
public interface DetailNode extends DetailElement {
}
