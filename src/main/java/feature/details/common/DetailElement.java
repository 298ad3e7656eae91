package feature.details.common;

import trader.common.TraderException;

/**
 * An element of a details tree with a header: it takes the details context when it is updated,
 * and it applies while it is active and is enabled while its features are.
 */
public interface DetailElement extends DetailsNode {
  DetailHeader getHeader();

  boolean hasAttributes();

  boolean isActive();

  boolean isFeatureEnabled();

  void prepare(ElementContext context);

  void update(ElementContext context);

  void check(ElementContext context) throws TraderException;

  @Override
  default boolean isApplicable() {
    return isActive();
  }

  @Override
  default boolean isEnabled() {
    return isFeatureEnabled();
  }

  /**
   * Binding an element to the order's state updates it with a context of that state.
   */
  @Override
  default void bindState(OrderState orderState) {
    update(new ElementContext(orderState, isActive()));
  }
}
