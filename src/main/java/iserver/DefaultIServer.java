/*
 * Fallback IServer returned by IServerProvider when the current ServerContext is not an IServer.
 * It holds no state. Queries return null, false, zero, an empty string or a fixed constant, and
 * setters discard their arguments. Calls that need a running server (invokeLater, both createPacer
 * variants, isReadOnlyMode) log an error or a warning instead of doing the work. Callers therefore
 * have to handle null services and absent connections whenever this implementation is active.
 */
package iserver;

import feature.company.ratios.CompanyRatios;
import feature.configure.AccountEntry;
import feature.filestorage.FileStorage;
import feature.rss.NewsWire;

import trader.common.ServiceLocator;

import jalrotor.trades.AccountTrade;
import jalrotor.trades.DayExecReportStorage;
import jalrotor.trades.TradeDaysMgr;

import norrivio.Attribute;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import jclient.ClientApp;

import talrenex.ExecContext;
import jfix.PortfolioValueUpdate;
import talrenex.OrderInfo;

import belvalio.FontSettings;

import jutils.Log;
import jutils.thread.IndexedCollection;
import jutils.thread.ItemCollector;
import jutils.thread.ManagedLifecycle;

import optionmodel.OptionPricer;

import org.apache.logging.log4j.core.config.Configuration;

import portfolio.Stopwatch;

import sollerex.PricescanServicesIf;

import riskpstp.PscanTransporterITF;

import scanner.Scanner;

import trader.alert.data.AlertStore;
import trader.order.OrderManager;
import trader.order.proc.OrderListener;

import twslaunch.iserver.SessionInfo;
import twslaunch.jclient.login.LoginSession;
import twslaunch.jconnection.Connection;
import twslaunch.jutils.AppContext;
import twslaunch.jutils.ServerLog;
import twslaunch.jutils.thread.ActivityTimer;
import twslaunch.trader.common.url.ConnectionUrl;

/**
 * Has no fields, so the single cached instance can serve every caller.
 */
final class DefaultIServer implements IServer {

    @Override
    public boolean isServerMode() {
        return false;
    }

    /**
     * No client app exists here; callers must check for null before use.
     */
    @Override
    public ClientApp getClientApp() {
        return null;
    }

    @Override
    public ClientApp getMainClientApp() {
        return null;
    }

    /**
     * The argument is dropped, so getClientApp keeps returning null.
     */
    @Override
    public void setClientApp(ClientApp aThis) {
    }

    @Override
    public NewsWire getNewsWire() {
        return null;
    }

    @Override
    public Scanner getScanner() {
        return null;
    }

    @Override
    public CompanyRatios getCompanyRatios() {
        return null;
    }

    @Override
    public feature.group.GroupManager getGroupManager() {
        return null;
    }

    @Override
    public OrderEventListener getOrderEventListener() {
        return null;
    }

    @Override
    public OrderManager getOrderManager() {
        return null;
    }

    /**
     * No storages or trades exist; null is returned rather than an empty map.
     */
    @Override
    public HashMap<String, FileStorage> getFileStorages() {
        return null;
    }

    @Override
    public HashMap<String, AccountTrade> getAccountTrades() {
        return null;
    }

    public BigInteger getSequenceNumber() {
        return null;
    }

    /**
     * Discards the value, so getSequenceNumber stays null.
     */
    public void setSequenceNumber(BigInteger seq) {
    }

    @Override
    public TradeDaysMgr getTradeDaysMgr() {
        return null;
    }

    public Object getUserObject() {
        return null;
    }

    @Override
    public Map<String, AccountEntry> getConfigEntries() {
        return null;
    }

    @Override
    public Map<String, AccountEntry> getDefaultConfigEntries() {
        return null;
    }

    @Override
    public ExecContext getExecContext() {
        return null;
    }

    /**
     * No timer is created and r is never scheduled.
     */
    @Override
    public ActivityTimer createActivityTimer(Runnable r, int interval, boolean loopOnce, int priority) {
        return null;
    }

    @Override
    public DayExecReportStorage getExportablePosition(Object code) {
        return null;
    }

    /**
     * The runnable is dropped without running; only the error is logged.
     */
    @Override
    public void invokeLater(Runnable r) {
        Log.error("ServerBridge InvokeLater called outside iServer");
    }

    @Override
    public Set<Object> getObjectSet() {
        return null;
    }

    /**
     * An empty string rather than null, so string operations on the name do not fail.
     */
    @Override
    public String getDisplayName() {
        return "";
    }

    @Override
    public feature.timesales.TimeSales getTimeSales() {
        return null;
    }

    @Override
    public AlertStore getAlertStore() {
        return null;
    }

    /**
     * Never ready and never busy, because there is no server work to track.
     */
    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public boolean isBusy() {
        return false;
    }

    /**
     * Reports local mode, while isServerMode, isRemoteMode and isTestMode all report false.
     */
    @Override
    public boolean isLocalMode() {
        return true;
    }

    /**
     * Display stays on even though no server services exist.
     */
    @Override
    public boolean isDisplayEnabled() {
        return true;
    }

    @Override
    public String getText(int code) {
        return null;
    }

    @Override
    public String getServerName() {
        return null;
    }

    @Override
    public String getServerVersion() {
        return null;
    }

    @Override
    public Map<Long, OrderInfo> getExecOrders() {
        return null;
    }

    @Override
    public Map<Integer, PortfolioValueUpdate> getMessageSections() {
        return null;
    }

    @Override
    public solleza.cache.Cache getCache() {
        return null;
    }

    @Override
    public LoginSession getLoginSession() {
        return null;
    }

    @Override
    public HashMap<Integer, Attribute<?>> getAttributes() {
        return null;
    }

    @Override
    public PscanTransporterITF getPscanTransporter() {
        return null;
    }

    @Override
    public PricescanServicesIf getPricescanServices() {
        return null;
    }

    @Override
    public OptionPricer getOptionPricer() {
        return null;
    }

    @Override
    public ServiceLocator getServiceLocator() {
        return null;
    }

    @Override
    public boolean isTestMode() {
        return false;
    }

    @Override
    public ExecutorService getExecutorService() {
        return null;
    }

    @Override
    public boolean isRemoteMode() {
        return false;
    }

    @Override
    public FontSettings getFontSettings() {
        return null;
    }

    /**
     * Fixed theme, since there are no user settings to read.
     */
    @Override
    public ColorTheme getColorTheme() {
        return ColorTheme.LIGHT;
    }

    @Override
    public boolean useCustomLinkColor() {
        return false;
    }

    @Override
    public boolean usesDefaultSources() {
        return false;
    }

    @Override
    public void setNames(List<String> obj) {
    }

    /**
     * The task is not scheduled; callers receive null after the error is logged.
     */
    @Override
    public ManagedLifecycle createPacer(String taskName, int interval, Runnable r) {
        Log.error("createPacer called outside iServer");
        return null;
    }

    /**
     * Same as the other overload: the collector is unused and null is returned.
     */
    @Override
    public <T> IndexedCollection<T> createPacer(ItemCollector<T> taskName, String taskNamePrefix) {
        Log.error("createPacer called outside iServer");
        return null;
    }

    /**
     * The configuration is ignored.
     */
    public void applyLogConfig(Configuration config) {
    }

    @Override
    public Stopwatch getStopwatch(OrderListener aThis) {
        return null;
    }

    /**
     * Answers true for any session info, including null, after a warning.
     */
    @Override
    public boolean isReadOnlyMode(SessionInfo info) {
        ServerLog.warn("Should not be called out of iServer: setting isReadOnlyMode as true ");
        return true;
    }

    /**
     * No connection exists, so neither connected nor reconnecting is reported, and the session
     * connection is null.
     */
    @Override
    public boolean isConnected() {
        return false;
    }

    @Override
    public boolean isReconnecting() {
        return false;
    }

    public AppContext getAppContext(SessionInfo d) {
        return null;
    }

    @Override
    public boolean isOffline() {
        return false;
    }

    @Override
    public Connection getSessionConnection() {
        return null;
    }

    /**
     * The one answer that reflects live state: the name of whatever thread calls it.
     */
    @Override
    public String getThreadName() {
        return Thread.currentThread().getName();
    }

    public String getLabel() {
        return "";
    }

    @Override
    public String getSessionToken() {
        return null;
    }

    @Override
    public String getHostName() {
        return null;
    }

    /**
     * There is no host or proxy; the port is zero and isSecure is false.
     */
    @Override
    public int getPort() {
        return 0;
    }

    @Override
    public boolean isSecure() {
        return false;
    }

    @Override
    public String getProxyHost() {
        return null;
    }

    @Override
    public boolean isPaused() {
        return false;
    }

    /**
     * Ignored, so isPaused stays false.
     */
    @Override
    public void setPaused(boolean x) {
    }

    public boolean isDebugMode() {
        return false;
    }

    /**
     * Ignored, so isDebugMode stays false.
     */
    public void setDebugMode(boolean d) {
    }

    public ConnectionUrl getConnectionInfo() {
        return null;
    }

    public boolean isActive() {
        return false;
    }
}
