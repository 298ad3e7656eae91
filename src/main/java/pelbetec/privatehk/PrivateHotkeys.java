/*
 * Builds the hidden diagnostic and test commands and binds each one to a key press. The
 * constructor first initializes the simulation manager held in a field and reads the private
 * hotkey options once. It then registers one Hotkey per key, each wrapping an anonymous
 * PrivateHotkeyAction whose takeAction receives the running ClientApp and the component that had
 * focus. Most actions read PrivateHotkeyAction.getOptions() again on every press, and a null
 * result changes which checks, dialogs and log lines apply. Static helpers handle problem reports
 * and the PDF stress test, while runSimulation uses the instance's simulation manager.
 */
package pelbetec.privatehk;

import feature.probabilitylab.ShowOptionPDFLabAction;
import feature.clearing.diagnostics.ClearingDiagnostics;
import feature.diagnostics.DiagnosticsTool;
import feature.error.RuntimeFlags;
import feature.greekportfolio.GreekPortfolioPage;
import feature.history.HistoryQueryFacade;
import feature.pnl.DailyPnLCalculator;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.Iterator;
import java.util.TimeZone;

import javax.swing.UIManager;

import jalrotor.def.AccountSpec;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.login.UserDirUsage;

import ji18n.Language;

import jconnection.service.ServiceRequest;

import talrenex.ContractPnLCalc;
import talrenex.ExecutionReport;

import jfix.SessionFixMessage;

import pelbetec.ArHotkey;
import pelbetec.Hotkey;
import pelbetec.HotkeyAction;
import pelbetec.HotkeyRegistry;
import pelbetec.privatehk.pdf.PdfStressTest;
import pelbetec.selection.WindowGroups;

import jutils.CalendarWrapper;
import jutils.ComponentInfo;
import jutils.ComponentUtil;
import jutils.DataUtil;
import jutils.Diagnostics;
import jutils.NamedThread;
import jutils.health.HealthCheck;
import jutils.health.StackTool;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import trader.common.ServiceLocator;
import trader.common.factory.AccountSearchHandler;
import trader.tab.Tabable;

import twslaunch.jutils.IDiagnostics;
import twslaunch.jutils.MessageWriter;

import com.ib.jolt.util.log.LogModuleConfigurator;

/**
 * <strong>Design Pattern: Command</strong><br>
 * Registers the hidden Tws features.  Each hidden feature is keyed on a 
 *  &quot;VK_&quot; key press and wraps a command object whose takeAction method 
 *  does the work whenever that &quot;VK_&quot; is pressed.
 */
public class PrivateHotkeys extends ArHotkey implements AccountSearchHandler
{ 
    /** Constant identifier name for this class */
    public static final String NAME = "PrivateHotkeys";
    /**
     * Log4j logger used only by the price-at-midnight action; every other action logs through
     * DataUtil instead.
     */
    private static final Logger LOGGER = LogManager.getLogger(PrivateHotkeys.class);
    
    /** main constructor */
    PrivateHotkeys()
    {
        // Field initializers run before the constructor body, so m_simulationMgr was already
        // created by its declaration at the bottom of the class and initialize() is called on a
        // non-null manager that the simulation hotkeys start later.
        m_simulationMgr.initialize();
        // Options are read once here, at construction, and decide below whether the extra
        // simulation-frame hotkey is registered at all; this value is separate from the per-press
        // reads inside the actions.
        String[] options = PrivateHotkeyAction.getOptions();
        
        // Resets the status indicator; the 5 key further down registers an action with the same
        // description and the same body.
        add(new Hotkey(KeyEvent.VK_A, new PrivateHotkeyAction("dump", null)
                {
                    @Override
                    public void takeAction(ClientApp f, Component parent)
                    {
                        jclient.status.StatusIndicator.reset();
                    }

                }));
        

        // View Blotter unaccepted tickets Window
        add(new Hotkey(KeyEvent.VK_B, new PrivateHotkeyAction("Display Blotter Unaccepted Tickets Window", null)
                {
                    @Override
                    public void takeAction(ClientApp f, Component parent)
                    {
                        // Reuses the page action behind the blotter menu command and passes no
                        // ActionEvent, so that action must not depend on its event argument.
                        jclient.page.PageActions.blotterUnaccepted.actionPerformed(null);
                    }
                }));

                  
        // diagnostics are shown from the second press on
        add(new Hotkey(KeyEvent.VK_C, new PrivateHotkeyAction("show diagnostic", null)
                {
                    @Override
                    public void takeAction(ClientApp f, Component parent)
                    {
                        // The increment happens before the comparison: the first press raises the
                        // count to 1 and does nothing, the second raises it to 2 and dumps, and
                        // every later press dumps as well because the count only grows.
                        if (++m_count >= 2)
                            DiagnosticsTool.dump();
                    }
                }));

        
        // show contract dividend information
        add(new Hotkey(KeyEvent.VK_D, new PrivateHotkeyAction("efp dividend query", null)
        {
            @Override
            public void takeAction(ClientApp f, Component parent)
            {
                // The contract comes from the current tab of the tab manager, not from the
                // component that had focus when the key was pressed.
                Instrument2 contract = f.getTabManager().getCurrentInstrument();
                String[] options = PrivateHotkeyAction.getOptions();
                if (options != null && contract == null) { DataUtil.logInfo("select ec"); return; }
                // With options present, a contract without dividends ends the press after the log
                // line; without options the log line is written and the query is still sent.
                if (!contract.getDividendInfo().hasDividends( contract)) { DataUtil.logInfo("no dividends for selection"); if (options != null) return; }
                
                // The dividend query hands its result to a DividendCallback built around this
                // action, so this method returns before any answer arrives.
                f.getDividendService().queryDividends(contract, new DividendCallback( this));
            }
        }));


        // connection issue: simulate market data dropped connection
        add(new Hotkey(KeyEvent.VK_F,
                new PrivateHotkeyAction("simulate mkt data disconnect", null)
                {
                    @Override
                    public void takeAction(ClientApp f, Component parent)
                    {
                        // Disconnects through the market data connection object itself, whereas
                        // the T hotkey asks the connection manager to drop market data.
                        f.getMarketDataConnection().disconnect();
                    }
                }));
        
        // give the GarbageCollector a gentle kick in the pants
        add(new Hotkey(KeyEvent.VK_G, new PrivateHotkeyAction("", null)
                {
                    @Override
                    public void takeAction(ClientApp f, Component parent)
                    {
                        DataUtil.logInfo( "Running GC");
                        // System.gc() is only a request to the JVM, so the used-memory figure
                        // logged afterwards is an estimate taken right after the call returns.
                        System.gc();
                        final long TOTAL = Runtime.getRuntime().totalMemory();
                        // Used memory is total minus free, converted to megabytes by integer
                        // division by 1048576; for example 300 MB total with 100 MB free logs 200
                        // of total 300, and any remainder below one megabyte is dropped.
                        final long USED  = ( TOTAL - Runtime.getRuntime().freeMemory())/1048576;
                        DataUtil.logInfo( "GC is done, estimated used mem (MB): " + USED + " of total: " + TOTAL/1048576);
                    }
                }));
        
        // Upload report from any dialog window
        add(new Hotkey(KeyEvent.VK_H, new PrivateHotkeyAction("report problem", null)
                {
                    @Override
                    public void takeAction(ClientApp f, Component parent)
                    {
                        // Shares reportProblem with the Q hotkey; the focused component decides
                        // there whether a report dialog is already on screen.
                        reportProblem( parent);
                    }
                }));
        
        // farm request routing
        add(new Hotkey(KeyEvent.VK_I, new PrivateHotkeyAction("request routing", null)
                {
                    @Override
                    public void takeAction(ClientApp f, Component parent)
                    {
                        String errMsg;
                        String[] options = PrivateHotkeyAction.getOptions();
                        
                        // The placeholder is offered as the dialog's default text, and an answer
                        // still equal to it is treated as no farm entered.
                        final String FARM = "<farm name>";
                        String farm = DataUtil.askText(f.getMainWindow(), "Request routing from farm", FARM);
                        // Default debug text for the case without options; with options present it
                        // is replaced by the missing-farm message.
                        errMsg = FARM;
                        if (options != null) {
                            errMsg = "Farm name not specified";
                            // Only a name that differs from the placeholder and is not blank goes
                            // out, trimmed of surrounding spaces before it is wrapped in the
                            // request.
                            if (!DataUtil.isSameText(FARM, farm) && !DataUtil.isBlank(farm)) {
                                ServiceRequest request = new ServiceRequest(farm.trim());
                                boolean sent;
                                
                                // The primary connection is tried first and the secondary only
                                // when the primary reports the request was not sent; the info
                                // dialog appears only when both decline.
                                sent = f.getServiceManager().getConnections().getPrimary().requestRouting(request);
                                if (sent) { return; }
                                
                                sent = f.getServiceManager().getConnections().getSecondary().requestRouting(request);
                                if (sent)
                                    return ;
                                
                                DataUtil.showInfo(f.getMainWindow(), "Active farm connection not found for farm:" + farm);
                                return ;
                            }
                        }
                        // Reached when options are absent or no usable farm name was typed, and
                        // only writes the debug line.
                        DataUtil.logDebug(errMsg);
                    }
                }));
        
        // writes the current option routes table
        add(new Hotkey(KeyEvent.VK_J, new PrivateHotkeyAction("print route table", null)
                {
                    @Override
                    public void takeAction(ClientApp f, Component parent)
                    {
                        // Despite the description, the whole action is a refresh of the option
                        // routes table.
                        trader.option.OptionRoutes.refresh();
                    }
                }));
        
        add(new Hotkey(KeyEvent.VK_K, new PrivateHotkeyAction("Delete ideal model", null)
                {
                    @Override
                    public void takeAction(ClientApp f, Component parent)
                    {
                        String[] options = PrivateHotkeyAction.getOptions();
                        // The account checked and deleted is the currently selected account spec
                        // of the app.
                        AccountSpec acct = f.getAccounts().getAccountSpec();
                        
                        if (options != null && acct == null)
                            return;
                        
                        // Only a model account may be deleted; any other account leaves allowed
                        // false, so the press ends at the check below without a message.
                        boolean allowed = acct.isModel();
                        
                        if (options != null) {
                            // With options present the app's delete-model permission is required
                            // too, and then the user's answer to the warning dialog replaces the
                            // flag; the account name is passed twice to fill the warning text.
                            if (!allowed || !getApp().getPermissions().canDeleteModels())
                                return;
                            allowed = DataUtil.confirm(f.getActiveWindow(), Language.format( "Delete_Ideal_Model_Warning", acct.getName(), acct.getName()));
                        }
                        
                        if (!allowed) return;
                        DataUtil.logInfo( "Delete ideal model " + acct.getName());
                        f.getAccounts().getModels().deleteModel( acct.getName()); 
                    }
                }));
        
        // M is for "model"
        add(new Hotkey(KeyEvent.VK_L, new PrivateHotkeyAction("Repair ideal model", null)
                {
                    @Override
                    public void takeAction(ClientApp f, Component parent)
                    {
                        AccountSpec acct = f.getAccounts().getAccountSpec();
                        
                        // Repair runs only for a selected model account; no selection or a regular
                        // account makes the press do nothing, with no message.
                        if (acct != null && acct.isModel()) {
                            f.getAccounts().getModels().repairModel( acct.getName());
                        }
                    }
                }));
        
        // M is for market rule
        add(new Hotkey(KeyEvent.VK_M, new PrivateHotkeyAction("show market rule", null)
                {
                    @Override
                    public void takeAction(ClientApp f, Component parent)
                    {
                        // Delegates to the main window, which owns the market rule display.
                        f.getMainWindow().onShowMarketRule();
                    }
                }));
        
        /** Reloads the LAF to match the System LAF */
        add(new Hotkey( KeyEvent.VK_N, new PrivateHotkeyAction( "Native LookAndFeel", null)
        {
            @Override
            public void takeAction(ClientApp f, Component owner)
            {
                String[] options = PrivateHotkeyAction.getOptions();
                boolean bRefresh;
                
                // QA mode decides both whether the switch is permitted at all and, when options
                // are absent, whether it actually happens.
                bRefresh = DataUtil.isQaMode();
                if (options != null && !bRefresh) {
                    DataUtil.logInfo("PrivateHotkeyAction 'Native LookAndFeel' is permitted only in QA");
                    return;
                }
                
                try {
                    // With options present the user must confirm, and the answer replaces the QA
                    // flag, so a declined dialog keeps the current look and feel.
                    if (options != null)
                        bRefresh = DataUtil.confirmDialog( owner, "Are your sure you want to change the TWS LookAndFeel to match the System LookAndFeel?", 0);
                    
                    // UIManager.setLookAndFeel changes the look and feel used for components
                    // created afterwards; windows already open keep their existing UI delegates
                    // unless they are updated separately.
                    if (bRefresh)
                        UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
                }
                
                catch (Exception e) {    
                        // Any failure, such as a system look and feel class that cannot be loaded
                        // or is unsupported, is logged with its exception; without options the
                        // QA-only message is logged as well.
                        DataUtil.logInfo( "Unable to switch LAFs");
                        DataUtil.logException( e);
                        if (options != null)
                            return;
                        DataUtil.logInfo("PrivateHotkeyAction 'Native LookAndFeel' is permitted only in QA");
                }  
            }
            
        } ));        
        
        add(new Hotkey( KeyEvent.VK_O, new PrivateHotkeyAction( "Dynamic Data calc", null)
        {
            @Override
            public void takeAction(ClientApp f, Component owner)
            {
                try {
                    // A new dialog with no owner is created on each press, so repeated presses
                    // open separate dialogs; any exception while building or showing it is only
                    // logged.
                    DynamicDataDialog d = new DynamicDataDialog( null);
                    d.setVisible( true);
                } catch (Exception e) { DataUtil.logException( e); }
            }
        }));
        
        add(new Hotkey(KeyEvent.VK_P, new PrivateHotkeyAction("Playback", null)
                {
                    @Override
                    public void takeAction(ClientApp f, Component parent)
                    {
                        String[] options = PrivateHotkeyAction.getOptions();
                        // Starts as 1 in QA mode and 0 otherwise; with options present a 0 blocks
                        // playback, and in QA the value is replaced by the connection manager's
                        // playback id before the start call.
                        int playbackId = DataUtil.isQaMode() ? 1 : 0;
                        if (options != null) {
                            if (playbackId == 0) {
                                DataUtil.logInfo("PrivateHotkeyAction 'Playback' is permitted only in QA");
                                return;
                            }
                            DataUtil.logInfo("Executing PrivateHotkeyAction 'Playback'");
                            playbackId = f.getConnectionManager().getPlaybackId();
                        }
                        // Without options playback starts with the 0 or 1 derived from QA mode,
                        // and the QA-only message is still logged after it.
                        TimeSalesPlayback.start( playbackId, "", MessageWriter.PLAYBACK);
                        if (options != null) return;
                        DataUtil.logInfo("PrivateHotkeyAction 'Playback' is permitted only in QA");
                    }
                }));
        
        add(new Hotkey(KeyEvent.VK_Q, new PrivateHotkeyAction("report problem", null)
                {
                    @Override
                    public void takeAction(ClientApp f, Component parent)
                    {
                        // Same report path as the H hotkey.
                        reportProblem( parent);
                    }
                }));
        
        // simulate loss of ccp connection
        add(new Hotkey(KeyEvent.VK_R, new PrivateHotkeyAction("simulate ccp disconnect", null)
                {
                    @Override
                    public void takeAction(ClientApp f, Component parent)
                    {
                        // Drops the connection to the ccp through the connection manager, so
                        // reconnection handling there can be exercised.
                        f.getConnectionManager().disconnectCcp();
                    }
                }));
        
        // S is for "stuck": dump the stack traces
        add(new Hotkey( KeyEvent.VK_S, new PrivateHotkeyAction( "Dump Stack Traces", null)
        {
            @Override
            public void takeAction(ClientApp f, Component owner)
            {
                // Writes the stack traces of the running threads, useful when the application
                // appears stuck, passing the default message writer version.
                StackTool.dumpStackTraces( MessageWriter.DEFAULT_VERSION);
            }
            
        }));
            
        
        // connection issue: simulate market data dropped connection
        add(new Hotkey(KeyEvent.VK_T, new PrivateHotkeyAction("simulate mkt data disconnect", null)
                {
                    @Override
                    public void takeAction(ClientApp f, Component parent)
                    {
                        // Goes through the connection manager, whereas the F hotkey calls
                        // disconnect on the market data connection object directly.
                        f.getConnectionManager().disconnectMarketData();
                    }
                }));
        
        add(new Hotkey(KeyEvent.VK_U, new PrivateHotkeyAction("print user dir", null)
                {
                    @Override
                    public void takeAction(ClientApp f, Component parent)
                    {
                        // Shows the session user directory in an info dialog over the main window.
                        DataUtil.showInfo(f.getMainWindow(),
                                Language.get(""),
                                f.getUserDirs().getDir(UserDirUsage.SESSION));
                    }
                }));
        
        // option vol orders related
        add(new Hotkey(KeyEvent.VK_V, new PrivateHotkeyAction("print vol order price calculation", null)
                {
                    @Override
                    public void takeAction(ClientApp f, Component parent)
                    {
                        String[] options = PrivateHotkeyAction.getOptions();
                        // The order is taken from the window group of the component that had
                        // focus, not from a global selection.
                        OpenOrder ord = WindowGroups.getOrder( parent);
                        
                        if ( options != null && ord == null)
                            return;
                                    
                        // Only volatility orders log a price; the calculator receives the order
                        // together with the volatility stored in its attributes, and the result is
                        // logged with the order id.
                        if ( ord.getOrderType().isVolatility())
                        {
                            DataUtil.logInfo( "Order:" + ord.getOrderId() + " " + getApp().getVolCalculator().calculatePrice( ord, ord.getAttributes().getVolatility()).toString());
                        }
                    }
                }));
        
        // writes the current active alarms
        add(new Hotkey(KeyEvent.VK_W, new PrivateHotkeyAction("print active alarms", null)
                {
                    @Override
                    public void takeAction(ClientApp f, Component parent)
                    {
                        DataUtil.logInfo( "print alarms");
                        // Prints the alarm manager's list of active alarms after a marker line in
                        // the log.
                        f.getAlarmManager().getActiveAlarms().print();
                    }
                }));
        
        add( new Hotkey( KeyEvent.VK_X, new PrivateHotkeyAction( "Chart debug", null)
        {
            @Override
            public void takeAction(ClientApp f, Component owner)
            {
                // Like the O hotkey, each press creates and shows a fresh dialog with no owner.
                ChartDebugDialog cd = new ChartDebugDialog( null);
                cd.setVisible( true);
            }
            
        }) );
        
        // greek portfolio query test
        add(new Hotkey(KeyEvent.VK_Y, new PrivateHotkeyAction("greek query test", null)
                {
                    @Override
                    public void takeAction(ClientApp f, Component parent)
                    {
                        String[] options = PrivateHotkeyAction.getOptions();
                        // Without options the ClientApp singleton is used; with options the press
                        // is refused unless permissions allow it, and the app passed to the action
                        // replaces the singleton.
                        ClientApp f1 = ClientApp.getInstance();
                        
                        if (options != null) {
                            if (!f1.getPermissions().isAllowed())
                                return;
                            f1 = f;
                        }
                        
                        // Searches the current page for a tab matched by a GreekPortfolioFinder
                        // built around this action; with options a missing tab ends the press, and
                        // a found tab is cast to GreekPortfolioPage and reloaded.
                        Tabable tab = f1.getPageManager().getCurrentPage().findTab( new GreekPortfolioFinder( this));
                        
                        if (options != null && tab == null)
                            return;
                        
                        ((GreekPortfolioPage) tab).reload();
                    }
                }));
        
        // Read once here for the registration gate below, together with the internal flag.
        boolean devMode = DataUtil.isDevMode();
        // The extra simulation hotkey is registered only when options were present at construction
        // and the client runs in dev mode or is internal; it runs the same runSimulation as the F1
        // key.
        if ( options != null && ( devMode || DataUtil.isInternal()))
        {
            add(new Hotkey( 90, new PrivateHotkeyAction( "Show simulation frame", null)
            {
                @Override
                public void takeAction(ClientApp f, Component parent)
                {
                    PrivateHotkeys.this.runSimulation( parent);
                }
            }) );
        }

        add(new Hotkey( KeyEvent.VK_0, new PrivateHotkeyAction( "query", null)
        {
            @Override
            public void takeAction(ClientApp f, Component parent)
            {
                DataUtil.logInfo( "query");
                // Constructing the facade with the app is the whole action; the object is not kept
                // by this class.
                new HistoryQueryFacade(f);
            }
        } ));

        
        add(new Hotkey( KeyEvent.VK_1, new PrivateHotkeyAction( "print current state", null)
        {
            // Runs the health check directly, without the garbage collection that the 2 hotkey
            // performs first.
            @Override
            public void takeAction(ClientApp f, Component parent)  { HealthCheck.run(); }
        } ));
        
        add(new Hotkey( KeyEvent.VK_2, new PrivateHotkeyAction( "print application health", null)
        {
            @Override
            public void takeAction(ClientApp f, Component parent)
            {
                // Garbage collection through the app's memory manager comes first, so the logged
                // health report reflects memory after collection.
                getApp().getMemoryManager().runGC();
                DataUtil.logInfo( HealthCheck.getReport().toString());
            }
        } ));
        
        add(new Hotkey( KeyEvent.VK_3, new PrivateHotkeyAction( "Show clearing diagnostics", null)
        {
            @Override
            public void takeAction(ClientApp f, Component parent)
            {
                // The contract comes from the focused component's window group and is handed on as
                // is, with the flag set to true.
                Instrument2 instr = WindowGroups.getContract( parent);
                ClearingDiagnostics.show( instr, MessageWriter.DEFAULT_VERSION, true);
            }
        } ));
        
        add(new Hotkey(KeyEvent.VK_4, new PrivateHotkeyAction("rss health", null)
                {
                    @Override
                    public void takeAction(ClientApp f, Component parent)
                    {
                        // Concatenating with an empty string turns the RSS connection health into
                        // text for the version dialog.
                        DataUtil.showVersion("" + f.getMessageCenter().getRssConnection().getHealth());
                    }
                }));
        
        add(new Hotkey(KeyEvent.VK_5, new PrivateHotkeyAction("dump", null)
                {
                    @Override
                    public void takeAction(ClientApp f, Component parent)
                    {
                        // Same action as the A hotkey.
                        jclient.status.StatusIndicator.reset();
                    }

                }));
                
        // connection issue: force a disconnect of the ccp socket due to num gap
        add(new Hotkey(KeyEvent.VK_6, new PrivateHotkeyAction("force ccp disconnect due to num gap", null)
                {
                    @Override
                    public void takeAction(ClientApp f, Component parent)
                    {
                        // Forces the ccp socket to close as if a sequence number gap had been
                        // detected, through the connection manager.
                        f.getConnectionManager().forceCcpDisconnect();
                    }
                }));
        
        // writes the order's clearing rules
        add(new Hotkey(KeyEvent.VK_7, new PrivateHotkeyAction("show clearing rules", null)
                {
                    @Override
                    public void takeAction(ClientApp f, Component parent)
                    {
                        String[] options = PrivateHotkeyAction.getOptions();
                        OpenOrder ord = WindowGroups.getOrder( parent);
                        
                        // Only with options present are the clearing rules logged, and only when
                        // an order is selected; without options the press just logs the selection
                        // hint.
                        if (options != null) {
                            if (  ord == null) {
                                DataUtil.logInfo("select order first");
                                return;
                            }
                            DataUtil.logInfo("" + ord.getClearingRules());
                            return;
                        }
                        DataUtil.logInfo("select order first");
                    }
                }));
        
        //writes contract adjustments to list generator
        add(new Hotkey(KeyEvent.VK_8, new PrivateHotkeyAction("show contract adjustments", null)
                {
                    @Override
                    public void takeAction(ClientApp f, Component parent)
                    {
                        String[] options = PrivateHotkeyAction.getOptions();
                        // Contract of the focused window group; when there is none the press falls
                        // through to the hint at the end.
                        Instrument2 contract = WindowGroups.getContract( parent);
                        
                        if (  contract != null) {
                            try {
                                // The request is made for an empty account and today's date, and
                                // the same two values plus the contract go to the PositionCallback
                                // that receives the reply.
                                String account = "";
                                String date = CalendarWrapper.getToday();
                                ClientApp.getInstance().getMessageCenter().getAdjustmentService().requestSpreads(contract.getConid(), contract.getSymbol(), contract.getExchange(), contract.getDividendInfo(), contract.getCurrency(), account, date,
                                        new PositionCallback( account, date, contract));
                                // A request sent without an exception returns here and skips the
                                // hint; a thrown exception is logged and, without options, the
                                // hint is logged too.
                                return;
                            } 
                            catch (Exception e) {
                                    DataUtil.logException( e);
                                    if (options != null) return;
                            }
                        }
                        DataUtil.logInfo("select contract first");
                    }
                }));
        
        // print price-at-midnight
        add(new Hotkey( KeyEvent.VK_9, new PrivateHotkeyAction( "Print Price-at-midnight", null)
        {
            @Override
            public void takeAction(ClientApp ec, Component parent)
            {
                boolean process;
                
                // Logged before any checks, so every press leaves a trace even when it ends early.
                LOGGER.info( "Executing Hotkey: VK_9: Print Price-at-midnight");
                
                String[] options = PrivateHotkeyAction.getOptions();
                AccountSpec account = ec.currentAccount();
                // Without options nothing happens beyond the log line above.
                if (options == null)
                    return;
                
                // A non-empty account that is either a real account or a model is required; other
                // kinds are refused with an error log.
                process = !AccountSpec.isEmpty( account)
                        && ( account.isRealAccount() || account.isModel());
                
                if (!process)
                {
                    LOGGER.error( "subscribe to an account / model first");
                    return;
                }
                
                Instrument2 contract = WindowGroups.getContract( parent);
                // A null or combo contract is refused; the P&L calculator lookup below is keyed by
                // a single conid.
                process = !Instrument2.isNull( contract) && !contract.isCombo();
                
                if (!process)
                {
                    LOGGER.error( "select non-combo contract first");
                    return;
                }
                
                // The Object array fills the three placeholders in order: account, conid and ec.
                LOGGER.info( "Hotkey: Print Price-at-midnight: called for account={} conid={} ec={}",
                        new Object[] { account, contract.getConid(), contract.getEc() });
                
                // A null calculator means the account holds no position in this contract, which
                // ends the press with an error log.
                ContractPnLCalc ppCalc = ec.getPositions().getPnLCalc( account, contract.getConid());
                
                process = ( ppCalc != null);
                
                if (!process)
                {
                    LOGGER.error( "account has no position in contract");
                    return;
                }
                
                DailyPnLCalculator pnlCalc = ppCalc.getDailyPnLCalculator();
                
                process = ( pnlCalc != null);
               
                if (process)
                {
                    // The price is requested for the JVM's default time zone id, so the midnight
                    // reported depends on the machine the client runs on.
                    String msg = pnlCalc.getPriceAtMidnight( TimeZone.getDefault().getID());
                    DataUtil.showInfo( parent, msg);
                }
                
                else LOGGER.error( "DailyPnLCalculator not created for contract");
            }
        }) );
        
        add(new Hotkey( KeyEvent.VK_F1, new PrivateHotkeyAction( "Show simulation frame", null)
        {
            @Override
            public void takeAction(ClientApp f, Component parent)
            {
                // Same entry point as the optional simulation hotkey registered above, so both
                // share the same permission checks in runSimulation.
                PrivateHotkeys.this.runSimulation( parent);
            }
        } ));

        add(new Hotkey( KeyEvent.VK_F2, new PrivateHotkeyAction( "PDF Stress Test", null)
        {
            @Override
            public void takeAction(ClientApp f, Component parent)
            {
                // Permission checks and the start of the test are done in the static helper.
                PrivateHotkeys.runPdfStressTest( f);
            }
        } ));
        
        add(new Hotkey( KeyEvent.VK_F3, new PrivateHotkeyAction( "settings recovery", null)
        {
            @Override
            public void takeAction(ClientApp f, Component parent)
            {
                // The tag of the focused component decides what the settings recovery restores.
                getApp().getSettingsRecovery().recover( HotkeyAction.getTag( parent));
            }
        } ));
        
        add(new Hotkey( KeyEvent.VK_F4, new PrivateHotkeyAction( "run window analysis", null)
        {
            @Override
            public void takeAction(ClientApp f, Component parent)
            {
                log( "Starting windows analysis action...");
                String[] options = PrivateHotkeyAction.getOptions();
                boolean found = false;
                // Takes every window AWT knows about in this application; without options the loop
                // below never runs, so the no-focus message is always logged.
                Window[] windows = Window.getWindows();
                
                // bring the first focused modal dialog to front
                for (int i = 0; i < windows.length && options != null && !found; i++)
                {
                    // Frames and other non-dialog windows are skipped, but each dialog's title and
                    // focus state are logged.
                    if (!(windows[i] instanceof Dialog))
                        continue;
                    
                    Dialog dialog = (Dialog) windows[i];
                    log( "dialog.getTitle(): " + dialog.getTitle());
                    log( "dialog.isFocused(): " + dialog.isFocused());
                    
                    // Only a dialog that is both focused and modal is raised; setting found stops
                    // the loop, so at most one dialog is brought to front.
                    if (dialog.isFocused() && dialog.isModal())
                    {
                        log( "executing dialog.toFront()");
                        dialog.toFront();
                        found = true;
                    }
                }
                
                if (!found)
                    log( "Windows and Frames have been analyzed and no focus owner has been found");
                log( "Finishing windows analysis action...");
            }
            
            // Prefixes every message so these debug lines can be found together in the log.
            private void log(String msg)
            {
                DataUtil.logDebug( "Hotkey: " + msg);
            }
        } ));
        
        // exercise exhausted short sale confirm in simulation
        add(new Hotkey(KeyEvent.VK_F8, new PrivateHotkeyAction("simulate exhausted short sale confirmation", null)
                {
                    @Override
                    public void takeAction(ClientApp f, Component parent)
                    {
                        String[] options = PrivateHotkeyAction.getOptions();
                        OpenOrder ord = WindowGroups.getOrder( parent);
                        
                        if (options != null) {
                            if ( ord == null) {
                                DataUtil.logInfo( "select order first");
                                return; 
                            }
                            DataUtil.logInfo( "simulate exhausted short sale confirmation");
                        }
                        // The order id goes into tag 11 of the FIX text built below, which links
                        // the synthetic report to this order.
                        long ordId = ord.getOrderId();
                        
                        String fix = ""
                                .replace("", "11=" + ordId);
                        // The text is parsed into a session message, wrapped as an execution
                        // report and passed to the app's execution dispatcher as if it had arrived
                        // from the server.
                        SessionFixMessage msg = new SessionFixMessage( fix);
                        ExecutionReport rpt = new ExecutionReport( msg);
                        f.getMessageCenter().getExecutionDispatcher().dispatch( msg, rpt);
                        // With options the press ends here; without options the hint is logged
                        // after the dispatch.
                        if (options != null) return;
                        DataUtil.logInfo( "select order first");
                    }
                }));
        
        // print short sale state
        add(new Hotkey( KeyEvent.VK_F9, new PrivateHotkeyAction( "Print Short Sale Settings", null)
        {
            @Override
            public void takeAction(ClientApp ec, Component cmp)
            {
                // Prints the short sale settings held by the app's services.
                ec.getServices().getShortSaleSettings().print();
            }
        } ));
        
        add(new Hotkey(KeyEvent.VK_END, new PrivateHotkeyAction("On Create News Row", null)
                {
                    @Override
                    public void takeAction(ClientApp f, Component parent)
                    {
                        // Delegates to the main window with the focused component, so the new row
                        // is created relative to it.
                        f.getMainWindow().onCreateNewsRow( parent);  
                    }
                }));     
        
        add(new Hotkey(KeyEvent.VK_SLASH, new PrivateHotkeyAction("print ib types", null)
                {
                    @Override
                    public void takeAction(ClientApp f, Component parent)
                    {
                        Instrument2 contract = WindowGroups.getContract( parent);
                        String[] options = PrivateHotkeyAction.getOptions();
                        
                        // With options an unset contract stops the press; otherwise the contract
                        // is shown in the status indicator, and without options the hint is logged
                        // afterwards.
                        if ( options != null && Instrument2.isUnset( contract)) {
                            DataUtil.logInfo( "select contract first");
                            return; // early return.
                        }
                        jclient.status.StatusIndicator.showContract(contract);
                        if (options != null) return; // early return.
                        DataUtil.logInfo( "select contract first");
                        
                    }
                }));  
        
        // disable olympiad poking
        add(new Hotkey(KeyEvent.VK_MINUS, new PrivateHotkeyAction("disable olympiad quotes", null)
                {
                    // Toggle state of this action alone, starting at true; each press while
                    // connected with options flips it before the switch task starts.
                    private boolean m_enabled = true;
                    
                    @Override
                    public void takeAction(ClientApp f, Component parent)
                    {
                        String[] options = PrivateHotkeyAction.getOptions();
                        
                        // Nothing happens while the app is disconnected, and the flag keeps its
                        // value.
                        if ( getApp().isConnected()) {
                            if (options != null)
                                m_enabled = !m_enabled;
                            
                            // The switch runs on a new thread named Toggle-MktData rather than on
                            // the calling thread, and the task receives this action and the app.
                            new NamedThread( new MarketDataSwitchTask( this, f), "Toggle-MktData" ).start();
                        }
                    }
                }));
    
        
        // market data subscription counts
        add(new Hotkey(KeyEvent.VK_EQUALS, new PrivateHotkeyAction("Ticker stats", null)
                {
                    @Override
                    public void takeAction(ClientApp f, Component parent)
                    {
                        int nTickObjects = 0;
                        String[] options = PrivateHotkeyAction.getOptions();
                        
                        // Counts instruments whose market data is subscribed; without options the
                        // loop stops after the first instrument, so the count shown is 0 or 1.
                        Iterator<Instrument2> iter = getApp().getInstruments().getAll().iterator( );
                        
                        while( iter.hasNext( ) )
                        {
                            if (iter.next( ).getMarketData().isSubscribed() )
                            {
                                nTickObjects++;
                            }
                            if (options == null) break;
                        }
                        
                        // Shows the TWS and API subscription limits from the app's market data
                        // limits next to the counted subscriptions.
                        DataUtil.showInfo( parent, "Maximum allowed\n Simultaneous TWS market data subscriptions: " 
                                        + f.getMarketDataLimits().getMaxTwsSubscriptions()
                                        + "\n Simultaneous API market data subscriptions: "
                                        + f.getMarketDataLimits().getMaxApiSubscriptions()
                                        + "\nCurrently subscribed top market data count: "
                                        + nTickObjects);
                    }
                }));
        
        add( new Hotkey( KeyEvent.VK_COMMA, new PrivateHotkeyAction( "Dump CPU usage per Thread", null)
        {
            @Override
            public void takeAction(ClientApp f, Component owner)
            {
                // Writes CPU usage per thread, passing the default message writer version.
                StackTool.dumpCpuUsage( MessageWriter.DEFAULT_VERSION);
            }
        }) );
        
        add( new Hotkey( KeyEvent.VK_QUOTE, new PrivateHotkeyAction( "Reset diagnostics", null)
        {
            @Override
            public void takeAction( ClientApp f, Component parent)
            {
                IDiagnostics diag = f.getServices().getDiagnostics();

                // Resets when the diagnostics object is the Diagnostics class; when options are
                // absent the instanceof test is not consulted before the cast.
                if (PrivateHotkeyAction.getOptions() == null || diag instanceof Diagnostics)
                {
                    ((Diagnostics) diag).resetCounters();
                    DataUtil.logInfo( "Resetting diagnostics");
                }
            }
        }) );
        
        // F8 is reserved in the registry before this second F8 binding, which also passes 3 to the
        // Hotkey constructor; the short sale simulation above uses the plain F8 binding.
        HotkeyRegistry.reserve( KeyEvent.VK_F8);
        add( new Hotkey( KeyEvent.VK_F8, 3, new PrivateHotkeyAction( "Logger configurator", null)
        {
            @Override
            public void takeAction(ClientApp f, Component owner)
            {
                // Opens the log module configuration dialog over the main frame rather than the
                // focused component.
                LogModuleConfigurator.openConfigDialog( ClientApp.getMainFrame());
            }
        }) );
        
    }
    
    /**
     * When the user has some feedback that she wishes to convey to the developers she could upload a 
     * problem report.
     */
    private static void reportProblem( Component parent) {
        // The owner of the focused component is checked: when it is a RuntimeFlags dialog, a
        // report is already on screen.
        String[] options = PrivateHotkeyAction.getOptions();
        ComponentInfo info = ComponentUtil.of( parent);
        boolean reporting = info.getOwner() instanceof RuntimeFlags;
        
        // With options present, three checks can end the call: a report already showing, no
        // service link, or, when the connectivity check is enabled, no internet connection.
        // Without options the checks are skipped and a log line is written when no report is
        // showing.
        if (options != null) {
            // verify that we are not currently reporting an error
            if (reporting)
                return;
            
            // verify that we have a work connection
            if (!ServiceLocator.hasLink()) { DataUtil.logInfo( "can't upload error - no link is present"); return; }
            
            // verify internet connectivity when that check is enabled
            if (DataUtil.isConnectivityCheckEnabled() && !DataUtil.hasConnection()) { DataUtil.logInfo( "No internet connectivity, skipping problem report"); return; }
        }
        else if (!reporting) {
            DataUtil.logInfo( "No internet connectivity, skipping problem report");
        }
        
        // A new report dialog is opened on the application frame, not on the component passed in.
        RuntimeFlags report = new RuntimeFlags( ClientApp.getInstance().getFrame());
        report.setVisible( true);
    }    
    
    
    /**
     * Starts the simulation manager for the given component after a permission check; used by F1
     * and by the optional extra simulation hotkey.
     */
    private void runSimulation( Component comp)
    {
        String[] options = PrivateHotkeyAction.getOptions();
        boolean allowed = ClientApp.getInstance().getPermissions().isAllowed();
        
        // With options present, QA mode can stand in for a missing permission; without options
        // only the permission counts.
        if ( !allowed && options != null)
            allowed = DataUtil.isQaMode();
        
        // A denied caller gets an error dialog and nothing starts; with options a null manager is
        // refused as well.
        if ( !allowed || ( options != null && m_simulationMgr == null)) {
            DataUtil.showError("Simulation not allowed");
            return;
        }
        
        m_simulationMgr.start( comp);
        
        // Without options an error message is shown even after the manager was started.
        if ( options == null)
            DataUtil.showError("Simulation not allowed");
    }
    
    /**
     * Run PDF Stress Test checks for developer settings permission as well as PDF Lab permission before running
     * 
     */
    private static void runPdfStressTest(ClientApp clientApp)
    {
        String[] options = PrivateHotkeyAction.getOptions();
        // The general permission is checked first; with options present, lacking it gives the
        // error at once, and having it hands the decision to the PDF lab permission.
        boolean permitted = clientApp.getPermissions().isAllowed();
        
        if (options != null)
        {
            if (!permitted)
            {
                DataUtil.showError( "not permissioned for pdf stress");
                return;
            }
            permitted = ShowOptionPDFLabAction.isPermitted();
        }
        
        if (permitted)
        {
            // The stress test starts just by being constructed on the app frame; with options the
            // method returns here, while without options the error message is still shown
            // afterwards.
            new PdfStressTest( clientApp.getFrame());
            if (options != null)
                return;
        }
        
        DataUtil.showError( "not permissioned for pdf stress");
    }
    
    /**
     * Exposes the manager that the constructor initialized and runSimulation starts.
     */
    public SimulationMgr getSimulationMgr() { return m_simulationMgr; }

    /** The private hotkeys, for the main window's hotkey manager to bind in debug mode. */
    public static PrivateHotkeys create() { return new PrivateHotkeys(); }

    
    /**
     * Starts at zero and is not reset anywhere in this class.
     */
    private int m_count;
    /**
     * Created by this initializer before the constructor body runs, which is what lets the
     * constructor call initialize() on it first.
     */
    private SimulationMgr   m_simulationMgr = new SimulationMgr();
}
