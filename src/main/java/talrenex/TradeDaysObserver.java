package talrenex;

/**
 * An ExecObserver of TradeDaysMgr: the trades of all active report days are pushed to it between
 * beginUpdate and endUpdate.
 */
public interface TradeDaysObserver extends ExecObserver {
    void beginUpdate();

    void endUpdate();
}
