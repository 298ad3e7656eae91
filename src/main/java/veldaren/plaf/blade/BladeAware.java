package veldaren.plaf.blade;

/**
 * A window that lays out blade content and reports the height its content needs.
 */
public interface BladeAware {

	int getContentHeight();
}
