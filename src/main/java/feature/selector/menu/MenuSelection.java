package feature.selector.menu;

/**
 * Told once which button closed a confirmation of orders: OK when the user confirmed, Cancel
 * otherwise (the window closed).
 */
public interface MenuSelection extends OkCancelListener {
}
