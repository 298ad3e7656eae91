package ia.optmodview;

import feature.volatilitylab.base.StrikeSelectionSetting;

/**
 * Which strikes the IV viewer shows: the volatility lab's strike selection, reset to all strikes.
 */
public class StrikeSetting extends StrikeSelectionSetting {
    private static final long serialVersionUID = 1L;

    public void reset() {
        setStrikeType(StrikeType.ALL);
    }
}
