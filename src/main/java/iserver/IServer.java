/*
 * Declares what client code can ask of the current server context: the client apps, feature
 * services such as news, scanner, ratios, time sales and alerts, order and trade stores, account
 * config entries, mode and display flags, caches and pricing services, and factories for paced
 * tasks. IServerProvider returns either the running ServerContext, when it implements this
 * interface, or DefaultIServer, where most of these answers are null or false.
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

import jutils.thread.IndexedCollection;
import jutils.thread.ItemCollector;
import jutils.thread.ManagedLifecycle;

import optionmodel.OptionPricer;

import portfolio.Stopwatch;

import sollerex.PricescanServicesIf;

import riskpstp.PscanTransporterITF;

import scanner.Scanner;

import trader.alert.data.AlertStore;
import trader.order.OrderManager;
import trader.order.proc.OrderListener;

import twslaunch.iserver.BaseServer;

public interface IServer extends BaseServer {

    public boolean isServerMode();

    public ClientApp getClientApp();

    public ClientApp getMainClientApp();

    /**
     * Pairs with getClientApp; DefaultIServer discards the value.
     */
    public void setClientApp(ClientApp aThis);

    public NewsWire getNewsWire();

    public Scanner getScanner();

    public CompanyRatios getCompanyRatios();

    public feature.group.GroupManager getGroupManager();

    public OrderEventListener getOrderEventListener();

    /**
     * Members declared without public are still public, as every interface method is.
     */
    OrderManager getOrderManager();

    /**
     * Declared as Map; DefaultIServer narrows it to HashMap through a covariant return type.
     */
    Map<String, FileStorage> getFileStorages();

    Map<String, AccountTrade> getAccountTrades();

    public TradeDaysMgr getTradeDaysMgr();

    public Map<String, AccountEntry> getConfigEntries();

    public Map<String, AccountEntry> getDefaultConfigEntries();

    ExecContext getExecContext();

    public DayExecReportStorage getExportablePosition(Object code);

    /**
     * In DefaultIServer the runnable is only logged as misuse and never run.
     */
    public void invokeLater(Runnable r);

    public Set<Object> getObjectSet();

    public String getDisplayName();

    public feature.timesales.TimeSales getTimeSales();

    public AlertStore getAlertStore();

    public boolean isReady();

    public boolean isBusy();

    public boolean isLocalMode();

    /**
     * Looks up text by an int code; DefaultIServer returns null for every code.
     */
    public String getText(int code);

    public String getServerName();

    public String getServerVersion();

    Map<Long, OrderInfo> getExecOrders();

    Map<Integer, PortfolioValueUpdate> getMessageSections();

    solleza.cache.Cache getCache();

    /**
     * Returns the concrete HashMap type, unlike the Map-typed accessors.
     */
    HashMap<Integer, Attribute<?>> getAttributes();

    PscanTransporterITF getPscanTransporter();

    PricescanServicesIf getPricescanServices();

    OptionPricer getOptionPricer();

    ServiceLocator getServiceLocator();

    public boolean isTestMode();

    public ExecutorService getExecutorService();

    public boolean isRemoteMode();

    public boolean isDisplayEnabled();

    public FontSettings getFontSettings();

    /**
     * DefaultIServer always answers LIGHT.
     */
    public ColorTheme getColorTheme();

    /** True when news links take the server's own colour rather than the look's. */
    boolean useCustomLinkColor();

    /** True when news sources are the server's defaults rather than the user's choice. */
    boolean usesDefaultSources();

    void setNames(List<String> obj);

    /**
     * Two overloads: this one schedules r at an interval and returns a lifecycle handle, the
     * generic one below wraps an item collector under a name prefix. DefaultIServer logs an error
     * and returns null for both.
     */
    ManagedLifecycle createPacer(String taskName, int interval, Runnable r);

    <T> IndexedCollection<T> createPacer(ItemCollector<T> taskName, String taskNamePrefix);

    /**
     * Returns a stopwatch for the given order listener; DefaultIServer returns null.
     */
    Stopwatch getStopwatch(OrderListener aThis);
}
