package feature.tape;

import feature.tape.navigation.TapeNavigator;

/**
 * One open time and sales tape: its model and navigator, and whether it is in precision mode,
 * where the rows stay as they are.
 */
public class TapeSession {

	private final TapeModel model;
	private final TapeNavigator navigator;
	private volatile boolean precision;

	public TapeSession(TapeModel model, TapeNavigator navigator) {
		this.model = model;
		this.navigator = navigator;
	}

	public TapeModel getModel() {
		return model;
	}

	public TapeNavigator getNavigator() {
		return navigator;
	}

	public boolean isPrecision() {
		return precision;
	}

	public void setPrecision(boolean precision) {
		this.precision = precision;
	}
}
