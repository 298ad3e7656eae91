package veldaren.spinner;

/**
 * A quantity model with no instrument behind it: any whole, non-negative quantity.
 */
public class DefaultQuantityModel extends QuantityModel {

	private static final long serialVersionUID = 1L;

	public DefaultQuantityModel(int value) {
		super(value);
	}
}
