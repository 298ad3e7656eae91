package feature.combo;

import java.util.HashMap;

import jfix.ComboLeg;

/**
 * Told when the legs of a combo have arrived, by leg key.
 */
public interface ComboDataListener {
	void onComboData(HashMap<String, ComboLeg> legs);
}
