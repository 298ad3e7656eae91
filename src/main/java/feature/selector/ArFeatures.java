package feature.selector;

import java.util.ArrayList;

/**
 * A list of features, such as the ones a dialog asks the user to switch on.
 */
public class ArFeatures extends ArrayList<Feature> {
	private static final long serialVersionUID = 1L;
}
