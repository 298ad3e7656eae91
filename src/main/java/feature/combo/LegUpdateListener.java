package feature.combo;

import jfix.LegProperties;

/**
 * Told when the properties of a combo leg were updated.
 */
public interface LegUpdateListener {
	void onUpdate(LegProperties updateResults);
}
