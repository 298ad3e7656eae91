package talrenex;

import java.util.Date;

/**
 * Receives the trades of the selected report days from TradeDaysMgr's storages.
 */
public interface ExecObserver {
    boolean isReady();

    void setDate(Date date);

    void onTrade(ExecReportElement trade, boolean updated);

    void onState(ExecState state);

    void onSelectionChanged(boolean anySelected);

    void refresh();
}
