package veldaren.switchcomponent;

/**
 * Hears when a switch button is switched on or off.
 */
public interface SwitchListener {

	void switched(SwitchButton button, boolean selected);
}
