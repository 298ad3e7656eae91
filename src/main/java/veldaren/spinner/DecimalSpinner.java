package veldaren.spinner;

/**
 * A JtsSpinner under the name its callers use.
 */
public class DecimalSpinner extends JtsSpinner {

	private static final long serialVersionUID = 1L;
}
