/*
 * Contract for reading and writing the history flag; INSTANCE is the shared HistorySettingImpl,
 * and getApp supplies the ClientApp singleton.
 */
package jalrotor;

import jclient.ClientApp;

public interface HistorySetting
{
    public void setHistoryFlag(boolean isEnabled);

    public boolean isHistoryFlag();

    static ClientApp getApp()
    {
        return ClientApp.getInstance();
    }

    public static final HistorySetting INSTANCE = new HistorySettingImpl();
}
