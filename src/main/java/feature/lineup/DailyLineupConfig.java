/*
 * Holds the Daily Lineup settings (auto-start flag, shrunk height, last shown time) and decides
 * whether to show the window automatically. checkAutoStart reads the session and the general
 * settings to set or clear the auto-start flag. It then posts a ShowTask on the app executor only
 * when the last show, tracked in memory, lies more than twelve hours back. Hotkeys, buttons,
 * sharing and a config key are opted out by returning null or false.
 */
package feature.lineup;

import pelbetec.HotkeyMgr;

import jutils.Log;

import trader.configuration.data.ConfigType;
import trader.configuration.data.TraderConfig;
import trader.configuration.data.button.ButtonsMgr;

public class DailyLineupConfig extends TraderConfig {

    /**
     * Twelve hours in milliseconds: 12*3600*1000 = 43,200,000, which fits in an int.
     */
    private static final int REDISPLAY_INTERVAL_MILLIS=  12*3600*1000;

    private boolean m_autoStart = false;
    private int m_shrunkHeight;
    /**
     * Starts at zero, so the first check that reaches the interval test passes it.
     */
    private long m_lastShownTime;

    public boolean getAutoStart () { return m_autoStart; }
    public int getShrunkHeight () { return m_shrunkHeight; }

    public void setAutoStart (boolean b) { m_autoStart = b; }
    public void setShrunkHeight (int i) { m_shrunkHeight = i; }

    @Override
    protected HotkeyMgr createHotkeyMgr() {
        return null;
    }

    @Override
    protected ButtonsMgr createButtonsMgr() {
        return null;
    }

    @Override
    public boolean isSharable() {
        return false;
    }

    @Override
    public String getConfigKey() {
        return null;
    }

    public DailyLineupConfig() {
        super(ConfigType.DAILY_LINEUP);
        // Cleared after the super call so a newly built config is not flagged as modified.
        setModified(false);
    }

    @Override
    public void checkAutoStart() {
        if (!getApp().getSession().getFeatures().isDailyLineupEnabled())
            return;
        // A first run returns before the show check, so nothing is posted even when auto-start is
        // already set.
        if (feature.welcome.WelcomeStatus.isFirstRun()) {
            return;
        } else if (getApp().getSession().isRestricted()) {
        	m_autoStart = false;
        } else if ((!getApp().getConfigs().getGeneralSettings().isDailyLineupInitialized())
        		&& !getApp().getSession().isRestricted()) {
        	m_autoStart = true;
            getApp().getConfigs().getGeneralSettings().setDailyLineupInitialized(true);
        }

        if ( m_autoStart ) {
            long nowTimeMillis = System.currentTimeMillis();
            // Example: shown at time T, a check at T+11h only logs; a check at T+12h+1ms shows
            // again and moves the stamp to that time.
            if ( nowTimeMillis - m_lastShownTime > REDISPLAY_INTERVAL_MILLIS) {
                m_lastShownTime = nowTimeMillis;
                getApp().getExecutor().post( new ShowTask( this));
            } else {
                Log.info("Daily Lineup skipped since last shown less than 12 hours ago");
            }
        }
    }

    /**
     * Queues the show for later on the event thread only if the show action is enabled at call
     * time.
     */
    void showIfEnabled () {
        if ( ShowDailyLineupAction.isEnabled())
            Log.invokeLater( new ShowIfEnabledTask( this));
    }
}
