package feature.orderentry;

import mivalia.DontObfuscate;

/**
 * The saved state of a ticker page's speed order panel: the kind of contract it trades. Read from
 * and written to the settings XML by its field names.
 */
public class SpeedPanelState implements DontObfuscate {
    private SpeedType m_speedType = SpeedType.STOCKS;

    public SpeedType getSpeedType() {
        return m_speedType;
    }

    public void setSpeedType(SpeedType speedType) {
        m_speedType = speedType;
    }
}
