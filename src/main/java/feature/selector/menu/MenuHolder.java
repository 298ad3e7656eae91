package feature.selector.menu;

/**
 * The type of a menu that a window keeps beside its content (the company search window's left and
 * right menus); no window fills one yet.
 *
 * @param <T> the menu's component type
 */
public class MenuHolder<T> {
}
