package rallero.esignal;

import java.awt.Window;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

import jclient.ClientApp;
import jutils.Log;

/**
 * The eSignal feed's session: which of its steps are traced (they follow the log's levels), who is
 * told of depth book updates, and the question the user is asked when another program takes the
 * feed's login ("competition"): the dialog is shown once until the user answers it.
 */
final class EsignalSession
{
    /** Told when a depth book of the feed has new rows to show. */
    interface DepthListener
    {
        void onDepthUpdate(String symbol, DepthBook book, FeedType source, boolean isLrt, int depthId);
    }

    private static final EsignalSession INSTANCE = new EsignalSession();

    private final List<DepthListener> depthListeners = new CopyOnWriteArrayList<DepthListener>();
    private final DepthListener depthDispatcher = new DepthListener()
    {
        @Override
        public void onDepthUpdate(String symbol, DepthBook book, FeedType source, boolean isLrt, int depthId)
        {
            for (DepthListener listener : depthListeners)
                listener.onDepthUpdate(symbol, book, source, isLrt, depthId);
        }
    };
    private volatile ReportListener reportListener;
    private volatile FilterCallback filterCallback;
    private boolean competitionDialogShown;

    private EsignalSession()
    {
    }

    static EsignalSession getInstance()
    {
        return INSTANCE;
    }

    static EsignalSession current()
    {
        return INSTANCE;
    }

    static boolean isDebugEnabled()
    {
        return Log.isDebug();
    }

    static boolean isTraceEnabled()
    {
        return Log.isVerbose();
    }

    static boolean traceOrders()
    {
        return isDebugEnabled();
    }

    static boolean traceRequests()
    {
        return isDebugEnabled();
    }

    static boolean isRequestLogEnabled()
    {
        return isDebugEnabled();
    }

    static boolean isTickLogEnabled()
    {
        return isTraceEnabled();
    }

    /** Failures are always logged. */
    static boolean traceErrors()
    {
        return true;
    }

    static boolean isErrorLogEnabled()
    {
        return traceErrors();
    }

    static boolean isRequestErrorLogEnabled()
    {
        return traceErrors();
    }

    static boolean isCallbackErrorLogEnabled()
    {
        return traceErrors();
    }

    DepthListener getDepthListener()
    {
        return depthDispatcher;
    }

    void addDepthListener(DepthListener listener)
    {
        depthListeners.add(listener);
    }

    void removeDepthListener(DepthListener listener)
    {
        depthListeners.remove(listener);
    }

    /** Who takes the daily RSI reports; null while no one does. */
    ReportListener getReportListener()
    {
        return reportListener;
    }

    void setReportListener(ReportListener listener)
    {
        reportListener = listener;
    }

    /** Who takes the bars of history requests; null while no one does. */
    FilterCallback getFilterCallback()
    {
        return filterCallback;
    }

    void setFilterCallback(FilterCallback callback)
    {
        filterCallback = callback;
    }

    /** The window the competition question stands over: the main window. */
    static Window getWindow(EsignalSession owner)
    {
        return ClientApp.getMainFrame();
    }

    /** Asks the user once whether this program keeps the feed; a shown question is not asked again. */
    synchronized void onCompetitionDetected()
    {
        if (competitionDialogShown)
            return;
        competitionDialogShown = true;
        SwingUtilities.invokeLater(new CompetitionDialogTask(this));
    }

    static void setCompetitionDialogShown(EsignalSession owner, boolean shown)
    {
        owner.competitionDialogShown = shown;
    }

    /** The user chose to keep the feed in this program. */
    static void onCompetitionConfirmed(EsignalSession owner)
    {
        Log.info("eSignal: the feed stays with this session");
    }
}
