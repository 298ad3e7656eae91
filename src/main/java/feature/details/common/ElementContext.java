package feature.details.common;

/**
 * What the elements of a details tree are updated with: the state of the order shown and whether
 * the details are active for it.
 */
public class ElementContext {
  private final OrderState state;
  private final boolean active;

  public ElementContext(OrderState state, boolean active) {
    this.state = state;
    this.active = active;
  }

  public OrderState getState() {
    return state;
  }

  public boolean isActive() {
    return active;
  }
}
