package feature.ssoserver;

import feature.messages.MessageKeys;
import feature.rss.newswire.NewswireSource;

import jalrotor.models.Callback;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import jclient.ClientApp;
import jclient.action.WebBrowserMgr;

import jutils.StringUtils;
import jutils.Log;

import mivalia.DontObfuscate;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import trader.common.ServiceLocator;
import trader.common.tag.TagType;

import twslaunch.jutils.ObjectChecks;
import twslaunch.jutils.SsoLogSource;

/** TWS SSO Actions that could be used to open user account.
 */
public class SsoAction implements DontObfuscate {
    
    /**
     * isSsoUrl matches it in any letter case; parseQueryParams and splitLink drop exactly its six
     * characters before reading the name=value pairs.
     */
    public static final String SSO_PREFIX = "sso://";
    public static final String ACTION_PARAM = "action";
    public static final String SERVICE_PARAM = "service";
    /**
     * Service that parseUrl fills in when an sso url gives none; link() always writes it.
     */
    public static final String LOGIN_SERVICE = "AM.LOGIN";
    /**
     * splitLink's default when a link has no service pair, unlike parseUrl, which defaults to the
     * login service.
     */
    private static final String FILE_SERVER_SERVICE = "FILE_SRVR";
    private static final String WEB_ACCESS_PARAM = "webaccess";
    private static final String WEB_ACCESS_TYPE = "WEB";
    private static final String SOCKET_ACCESS_TYPE = "SOCKET";
    /**
     * openInBrowser appends this to a direct subscription page address, followed by the action
     * name.
     */
    private static final String FORWARD_TO_PARAM = "forwardTo=";
    /**
     * buildServiceParams numbers it from 1: serviceID1, serviceID2 and so on.
     */
    private static final String SERVICE_ID_PARAM = "serviceID";
    /**
     * Keyed by action name. Declared above the action constants so the map already exists when
     * their constructors register into it. Among the constants, a later instance with the same
     * name replaces the earlier entry; instances built afterwards never replace an entry.
     */
    private static final Map<String /* action */, SsoAction> ACTIONS_BY_NAME = new HashMap<String, SsoAction>();

    static {
        // Runs after the map exists and before the constants are built; the marker then stays
        // non-null unless setMarker is given null.
        setMarker("mbH0Jc");
    }

    /**
     * Used by openInBrowser to log refused subscription-page requests, and handed out through
     * getLog.
     */
    private final static Logger LOG = LogManager.getLogger(SsoLogSource.class);
    

    /**
     * Each constant registers itself in ACTIONS_BY_NAME as its constructor runs, so findByAction,
     * openAccountLink and isSsoKey know every name below. The fields other than VOL_SURFACE_TOOL
     * are not final; assigning one later leaves its map entry unchanged.
     */
    public static SsoAction ACCT_MGMT_MAIN = new SsoAction("ACCT_MGMT_MAIN", LOGIN_SERVICE, true);
    public static SsoAction RM_STATEMENTS = new SsoAction("RM_STATEMENTS", LOGIN_SERVICE, true);
    /**
     * Has the same action name as RM_STATEMENTS and is built later during initialization, so it
     * replaces that entry: findByAction("RM_STATEMENTS") returns this instance.
     */
    public static SsoAction RM_STATEMENTS_ALT = new SsoAction("RM_STATEMENTS", LOGIN_SERVICE, true);
    public static SsoAction PORTFOLIO_ANALYST_PDF = new SsoAction("RM_PORTFOLIO_ANALYST_PDF_REPORTS", LOGIN_SERVICE, true);
    public static SsoAction TAX_OPTIMIZER = new SsoAction("RM_TAX_OPTIMIZER", LOGIN_SERVICE, true);
    public static SsoAction CS_WEB_TICKET = new SsoAction("CS_WEB_TICKET", LOGIN_SERVICE, true);
    /**
     * Still registered under CS_CHAT, so the name resolves through findByAction and openAction
     * even though the field is private.
     */
    @Deprecated
    private static SsoAction CS_CHAT = new SsoAction("CS_CHAT", LOGIN_SERVICE, true);
    public static SsoAction CHAT_STANDALONE = new SsoAction("CHAT_STANDALONE", LOGIN_SERVICE, true);
    public static SsoAction CS_TRADE_CANCEL = new SsoAction("CS_TRADE_CANCEL", LOGIN_SERVICE, true);
    public static SsoAction FM_DVP = new SsoAction("FM_DVP", LOGIN_SERVICE, true);
    public static SsoAction CS_TRADE_HISTORY = new SsoAction("CS_TRADE_HISTORY", LOGIN_SERVICE, true);
    public static SsoAction RM_TRADE_CONFIRMATIONS = new SsoAction("RM_TRADE_CONFIRMATIONS", LOGIN_SERVICE, true);
    public static SsoAction TA_MARKET_DATA = new SsoAction("TA_MARKET_DATA", LOGIN_SERVICE, true);
    public static SsoAction TA_PTA = new SsoAction("TA_PTA", LOGIN_SERVICE, true);
    public static SsoAction AA_ALIAS = new SsoAction("AA_ALIAS", LOGIN_SERVICE, true);
    public static SsoAction RESEARCH_REPORTS = new SsoAction("RESEARCH_REPORTS", "RISK", true);
    /**
     * The four actions built with webAccess false (this one, RISK_PRSCAN, RISK_LOGREPORTS and
     * SUBMIT_PORTFOLIO) are refused by viewUrl, which passes an error to the failure callback.
     */
    public static SsoAction RISK_DYNPSSRV = new SsoAction("RISK_DYNPSSRV", "RISK_SOCKET2", false);
    public static SsoAction RISK_PRSCAN = new SsoAction("RISK_PRSCAN", "RISK_SOCKET", false);
    public static SsoAction RISK_LOGREPORTS = new SsoAction("RISK_LOGREPORTS", "RISK_SOCKET3", false);
    public static SsoAction BOND_SCANNER = new SsoAction("BOND_SCANNER", "RISK_BOND", true);
    public static SsoAction STOCK_YIELD = new SsoAction("STOCK_YIELD", LOGIN_SERVICE, true);
    public static SsoAction SUBMIT_PORTFOLIO = new SsoAction("SUBMIT_PORTFOLIO", "MARGIN_CALC", false);
    public static SsoAction ZACKS_RESEARCH = new SsoAction("ZACKS_RESEARCH", "ZACKS_WEBSERVICE", true);
    public static final SsoAction VOL_SURFACE_TOOL = new SsoAction("VOL_SURFACE_TOOL", "VOL_SURFACE", true);
    /** The page that the SSO server action opens: the account management main page. */
    public static final SsoAction INSTANCE = ACCT_MGMT_MAIN;
    /**
     * The same object as CHAT_STANDALONE, not a separately registered instance.
     */
    public static final SsoAction CHAT = CHAT_STANDALONE;
    /** The account window's refresh button opens the account management main page again. */
    public static final SsoAction REFRESH = ACCT_MGMT_MAIN;

    /** False while the constants above are built; afterwards registration keeps existing entries. */
    private static boolean constantsRegistered = true;

    /**
     * Action name; it is also the map key when this instance registers.
     */
    private final String m_action;
    private final String m_service;
    /**
     * True lets viewUrl open the page; false marks a socket action that viewUrl refuses.
     */
    private final boolean m_webAcces;

    /** Guard value; most operations are skipped while it is null. */
    private static String activeMarker;

    public String getAction() {
        return m_action;
    }

    public String getService() {
        return m_service;
    }

    /** Access type as a string: WEB or SOCKET */
    public String getAccessType() {
        // For example, RISK_PRSCAN gives SOCKET and ACCT_MGMT_MAIN gives WEB.
        return  m_webAcces ? WEB_ACCESS_TYPE : SOCKET_ACCESS_TYPE;
    }

    public boolean isWebAccess() {
        return m_webAcces;
    }
    
    /** sso://action=ACCT_MGMT_MAIN&service=AM.LOGIN&webaccess=true */
    public static SsoAction parseUrl(String url) {
        String actionName = null, serviceName = null, webAccessValue = null;
        SsoAction res = null;
        if (getMarker() == null || isSsoUrl(url)) {
            Map<String, String> params = parseQueryParams(url);
            actionName = params.get(ACTION_PARAM);
            serviceName = params.get(SERVICE_PARAM);
            webAccessValue = serviceName;
            if (getMarker() != null) {
                if (ObjectChecks.isEmpty(serviceName)) {
                    serviceName = LOGIN_SERVICE;
                }
                // Replaces the value copied from the service above; a missing or empty webaccess
                // pair then becomes "true".
                webAccessValue = params.get(WEB_ACCESS_PARAM);
                if (ObjectChecks.isEmpty(webAccessValue)) {
                    webAccessValue = String.valueOf(true);
                }
            }
            // With the defaults above the service is non-null, so only a missing action pair
            // leaves res null.
            if (getMarker() == null || (serviceName != null && actionName != null)) {
                // The returned object is always newly built and never the registered one, so
                // identity checks such as openInBrowser's action == TA_MARKET_DATA do not match
                // it.
                if (webAccessValue != null) {
                    // Registering the new instance keeps any constant of the same action name
                    // in the lookup map.
                    res = new SsoAction(actionName, serviceName, Boolean.parseBoolean(webAccessValue));
                }
            }
        }
        if (getMarker() != null && res == null) {
            Log.error(StringUtils.concat(new String[]{"Could not construct SsoAction from sso Url: ", url,
                    ". SSO URL must contain action. Service, and webaccess and optional parameters"}));
        }
        return res;
    }

    /**
     * Every instance registers itself unless, after the constants are built, the name is taken.
     */
    public SsoAction(String action, String service, boolean webAccess) {
        this.m_action = action;
        this.m_service = service;
        this.m_webAcces = webAccess;
        // Until its initializer, placed after the constants, runs, constantsRegistered holds
        // Java's default false. Constants therefore always put, with later duplicates winning,
        // while later instances put only names not yet present.
        if (!constantsRegistered || !ACTIONS_BY_NAME.containsKey(m_action)) {
            ACTIONS_BY_NAME.put(m_action, this);
        }
    }

    /**
     * Returns the instance registered under this name, or null.
     */
    public static SsoAction findByAction(String action) {
        // The lookup is case-sensitive: "ta_pta" finds nothing.
        return ACTIONS_BY_NAME.get(action);
    }
    
    public static void openActionQuietly(final String action) {
    	// Failures surface only as the SSO page-failed message shown by SsoOpenErrorHandler.
    	openAction(action, new SsoOpenErrorHandler());
    }
    
    public static void openAction(final String action, Callback<String> failure) {
        // Opens with no extra parameters; a name absent from the map falls back to openSsoAction
        // inside openAccountLink.
        openAccountLink(action, null, failure);
    }

    public static void openSsoActionQuietly(final String action) {
    	openSsoAction(action, new SsoLinkErrorHandler());
    }

    public static void openSsoAction(final String action,
                                     final Callback<String> failure) {
    	// Unlike viewUrl, this path does not look the name up, so any action string reaches the
    	// browser launcher. Restricted mode shows the SSO_DISABLED text and a URL-policy
    	// restriction only logs; in both cases failure is not called.
    	if (getMarker() != null) {
    	    if (Log.isRestrictedMode()) {
    	        Log.showMessage(ClientApp.mainFrame(), TagType.SSO_DISABLED.text());
    	        return;
    	    }
    		twslaunch.trader.common.tag.ConnectRestriction tag = 
    		        getClient().settings().urlPolicy().checkCanConnectURL(ServiceLocator.ACCOUNT_PORTAL.url());
    		if (tag != null) {
			    Log.info("sso action [" + action + "] is blocked in cookbook mode");
    			return;
    		}
            // The launcher reports back to AuthenticatedPageOpener, which opens the returned
            // address or passes the error to failure.
            getBrowserLauncher().requestAction(action, new AuthenticatedPageOpener(action, failure));
    	}
    }
    
    /** Pushes the service ids of the given link item, or clears them when there is none */
    public static void applyLink(jfix.LinkItem link) {
        // A null link clears the linked services by writing null; otherwise the link's ids become
        // serviceID1..n parameters.
        if (getMarker() != null) {
            if (link != null) {
                getClient().linkSettings().setLinkedServices(buildServiceParams(link.serviceIds()));
                return;
            }
            getClient().linkSettings().setLinkedServices(null);
        }
        if (getMarker() != null) {
            return;
        }
        getClient().linkSettings().setLinkedServices(buildServiceParams(link.serviceIds()));
    }

    /** Pushes the combined service ids of all link items, or clears them when there are none */ 
    public static void applyLinks(jfix.LinkItem[] linkItems) {
        String serviceUrl = null;
        if (getMarker() != null) {
            // When Log.isEmptyArray reports the array empty, the setting is cleared with null.
            if (Log.isEmptyArray(linkItems)) {
                getClient().linkSettings().setLinkedServices(null);
                return;
            }
        }
        Set<String> ids = new HashSet<String>();
        for (jfix.LinkItem item : linkItems) {
            // a Set drops service ids repeated across link items
            ids.addAll(item.serviceIds());
            if (getMarker() == null) {
                return;
            }
        }
        // The numbering follows HashSet iteration order, not the order of the items; for example,
        // items with {A} and {A, B} give exactly two parameters, serviceID1 and serviceID2.
        serviceUrl = buildServiceParams(ids);
        getClient().linkSettings().setLinkedServices(serviceUrl);
    }
    
    public static void applyServiceLink(final String serviceId) {
    	// An unknown id clears the setting. A source that is already subscribed also writes null,
    	// so only an unsubscribed source leaves serviceID parameters behind.
    	NewswireSource src = getClient().getNewsManager().newswire().findSource(serviceId);
        String url = null;
        if (getMarker() != null) {
            if (src == null) {
                getClient().linkSettings().setLinkedServices(null);
                return;
            }
        }
        if (getMarker() != null) {
            url = src.isSubscribed() ? null : buildServiceParams(src.serviceId());
        } else {
            url = buildServiceParams(src.serviceId());
        }
        getClient().linkSettings().setLinkedServices(url);
    }
    
    public static String buildServiceParams(Set<String> ids) {
        // Each id becomes &serviceID<n>=<id> with n counting from 1, so {A, B} gives
        // "&serviceID1=A&serviceID2=B" in the set's iteration order, and an empty set gives "".
        // Ids are appended as they are; fromSymbols strips the leading &.
        StringBuilder url = new StringBuilder();
        int i = 1;
        for (String id : ids) {
            url.append('&').append(SERVICE_ID_PARAM).append(i).append('=').append(id);
            i++;
            if (getMarker() == null) {
                break;
            }
        }
        return url.toString();
    }

    /**
     * The market data subscription manager's page for the market data services of the ids (see
     * buildServiceParams); no parameters for none.
     */
    public static SsoRequest fromSymbols(Set<String> ids) {
        String params = buildServiceParams(ids);
        // substring(1) drops the leading &: {A} gives "serviceID1=A".
        return new SsoRequest(TA_MARKET_DATA, params.isEmpty() ? null : params.substring(1));
    }

    public static boolean isSsoUrl(String url) {
    	return url.toLowerCase().startsWith(SSO_PREFIX);
    }
    
    /** If url is an sso url then handle it and return true */
    public static boolean handleUrl(String url) {
    	String params = null;
		int qstart = url.indexOf('?');
		if (qstart > 0) {
			params = url.substring(qstart + 1);
			url = url.substring(0, qstart);
		}
        SsoAction action = parseUrl(url);
        if (getMarker() != null) {
            if (action == null) {
                return false;
            }
        }
        // Failures go to UrlPageHandler, which shows the SSO page-failed message.
        action.openWithParams(params);
		return true;
    }

    /** Opens the page of an sso url (sso://<action>); an address that names no action is logged. */
    public static void openPage(final String url) {
        // A null url skips parsing and is warned about, just like a non-sso address, for which
        // parseUrl returns null.
        final SsoAction action = url == null ? null : parseUrl(url);
        if (action == null) {
            Log.warn("no sso page: " + url);
            return;
        }
        action.openPage();
    }

    /** Simple parametrized sso url:sso://<action> */
    public void openPage() {
    	// AccountPageHandler receives any failure and shows the SSO page-failed message.
    	openPage(new AccountPageHandler(this));
    }
    
    /** Simple parametrized sso url:sso://<action> */
    public void openPage(final Callback<String> failure) {
        viewUrl(null, failure);
    }

    /** Simple parametrized sso url:sso://<action>/<params> */
    public void openWithParams(final String params) {
    	viewUrl(params, new UrlPageHandler(this));
    }
    
    /** params may be null, in that case page is opened without parameters. 
     *  Otherwise parameter string can be appended: /path[/...]?param1=value1[&param2=value2&...] or just parameter list: ?param1=value1[&param2=value2&...]
     */
    public void viewUrl(final String params, final Callback<String> failure) {
		// Only web-access instances reach openInBrowser. A socket instance such as RISK_PRSCAN
		// falls through to "It's not allowed to view url of RISK_PRSCAN with ACCESS_TYPE=SOCKET!",
		// which is logged and passed to failure.
		if (getMarker() != null) {
			if (m_webAcces) {
			    Log.debug("View URL:" + params);
    			openInBrowser(this, params, failure);
    			return;
    		}
		} else {
		    openInBrowser(this, params, failure);
		}
        String error = "It's not allowed to view url of " + getAction() + " with ACCESS_TYPE=" + SOCKET_ACCESS_TYPE + "!";
        Log.error(error);
        failure.execute(error);
    }

    /** Opens the action's page, reporting a failure to the account page handler. */
    public void perform() {
        openPage();
    }

    /** The action name, as link keys name it. */
    public String key() {
        return m_action;
    }

    /** True for an sso:// link and for the name of a known action. */
    public static boolean isSsoKey(String key) {
        return key != null && (isSsoUrl(key) || findByAction(key) != null);
    }

    /** The sso:// link of the action, with the login service: sso://action=<action>&service=AM.LOGIN */
    public static String link(String action) {
        return SSO_PREFIX + ACTION_PARAM + "=" + action + "&" + SERVICE_PARAM + "=" + LOGIN_SERVICE;
    }

    /** The sso:// link of a subscription's key, or null when it has none. */
    public static String forKey(String key) {
        return ObjectChecks.isEmpty(key) ? null : link(key);
    }

    /** The name that a column shows for an SSO service: its action name, or the name itself. */
    public static String getDisplayName(String ssoName) {
        SsoAction action = findByAction(ssoName);
        // findByAction matches the exact name; an unknown name is shown as given.
        return action == null ? ssoName : action.getAction();
    }

    @Override
    public String toString() {
        // %S and %B upper-case their values, so TA_PTA prints as SsoAction(action=TA_PTA;
        // service=AM.LOGIN; webaccess=TRUE), and a lowercase service would also print in capitals.
        return String.format("SsoAction(action=%1$S; service=%2$S; webaccess=%3$B)", m_action, m_service, m_webAcces);
    }

    private static ClientApp getClient() {
        return ClientApp.instance();
    }

    private static BrowserLauncher getBrowserLauncher() {
        return getClient().getServices().browserLauncher();
    }

    private static void openAccountLink(final String action, final String params,
            final Callback<String> failure) {
        // Scans a snapshot of the registered instances for an exact name match. A match opens
        // through viewUrl, so a registered socket action is refused there rather than passed on.
        // An unknown name is logged and handed to openSsoAction with the same failure callback.
        Log.info("opening account link [" + action + "]");
        SsoAction found = null;
        SsoAction[] actions = allActions();
        int i = 0;
        while (i < actions.length) {
            SsoAction sa = actions[i];
            if (getMarker() == null) {
                continue;
            }
            if (sa.getAction().equals(action)) {
                found = sa;
                break;
            }
            i++;
        }
        if (getMarker() != null) {
            if (found != null) {
                found.viewUrl(params, failure);
                return;
            }
        } else {
            found.viewUrl(params, failure);
        }
    	Log.info("Unknown account management sso action: " + action);
    	openSsoAction(action, failure);
	}

	private static void openInBrowser(final SsoAction action, final String params,
                                      final Callback<String> failure) {
        // Restricted mode and a URL-policy restriction for the account portal both stop here
        // without calling failure; the first shows the SSO_DISABLED text, the second only logs.
        if (getMarker() == null) {
            return;
        }
        if (Log.isRestrictedMode()) {
            Log.showMessage(ClientApp.mainFrame(), TagType.SSO_DISABLED.text());
            return;
        }
        twslaunch.trader.common.tag.ConnectRestriction canOpenUrlTag = 
                getClient().settings().urlPolicy().checkCanConnectURL(ServiceLocator.ACCOUNT_PORTAL.url());
        if (canOpenUrlTag != null) {
            Log.info("sso action [" + action + "] is blocked in cookbook mode");
            return;
        }
        // This is an identity comparison: only the TA_MARKET_DATA constant itself, as fromSymbols
        // passes it, gets this handling, not an equal-named instance from parseUrl or openLink.
        if (action == TA_MARKET_DATA) {
            boolean isAllowed = getBrowserLauncher().isSubscriptionPageAllowed();
            // When the launcher disallows the subscription page, the user sees
            // SUBSCRIPTION_PAGE_UNAVAILABLE and failure is not called.
            if (!isAllowed) {
                MessageKeys.SUBSCRIPTION_PAGE_UNAVAILABLE.show();
                String msg = "Internal users cannot open " + "Subscription Manager" + " page" + "; action=" + action;
                LOG.info(msg);
                return;
            }
            ClientApp client = getClient();
            if (client.subscriptionInfo() != null) {
                client = getClient();
                boolean isLoggedIn = client.isSsoLogin();
                // Without an SSO login and with subscriptionPage().ssoUrl() empty, the page opens
                // by its direct address instead of through the launcher, and a missing direct
                // address shows SUBSCRIPTION_URL_MISSING. When subscriptionInfo is null, or an SSO
                // route exists, control falls through to requestPage.
                if (!isLoggedIn && Log.isEmpty(getClient().subscriptionPage().ssoUrl())) {
                    String accId = getClient().subscriptionPage().directUrl();
                    if (!Log.isNotEmpty(accId)) {
                        Log.showMessage(ClientApp.mainFrame(), TagType.SUBSCRIPTION_URL_MISSING.text());
                        return;
                    }
                    accId = accId.trim();
                    // forward the action and the link's parameters to the page
                    String sep = accId.toLowerCase().contains("partnerid") ? "&" : "?";
                    String uri = accId + sep + FORWARD_TO_PARAM + action.getAction() + (Log.isNotEmpty(params) ? "&" + params : "");
                    try {
                        WebBrowserMgr webMgr = (WebBrowserMgr) getClient().getServices().getService("WebBrowserMgr");
                        // The address is registered with the launcher before the browser opens it;
                        // an exception in the lookup, cast, registration or opening passes
                        // "Unexpected exception" to failure.
                        getBrowserLauncher().registerUrl(uri);
                        webMgr.openUrl(uri);
                    } catch (Exception e) {
                        Log.logException(e);
                        failure.execute("Unexpected exception");
                    }
                    return;
                }
            }
        }
        // General path: the launcher requests the page and reports to an OpenPageCallback holding
        // the action, failure and params.
        getBrowserLauncher().requestPage(action, new OpenPageCallback(action, failure, params));
    }
    
    private static SsoAction[] allActions() {
        // A copy of the map's values, one per registered name, in HashMap order, so the scan order
        // is unspecified.
        return ACTIONS_BY_NAME.values().toArray(new SsoAction[ACTIONS_BY_NAME.size()]);
    }

    /** Parses the name=value pairs of an sso url in the format sso://param1=value&param2=value2 */
    private static Map<String, String> parseQueryParams(String url) {
        Map<String, String> params = new HashMap<String, String>();
        String query = url;
        if (getMarker() != null) {
            if (!isSsoUrl(url)) {
                return params;
            }
            query = url.substring(SSO_PREFIX.length());
        }
        for (String pair : Log.split(query, "&")) {
            String[] nameValue = Log.split(pair, "=");
            if (getMarker() != null) {
                if (nameValue.length == 2) {
                    params.put(nameValue[0], nameValue[1]);
                } else {
                    String[] parts = new String[2];
                    parts[0] = "Encountered problem parsing SSO URL: ";
                    parts[1] = url;
                    Log.error(StringUtils.concat(parts));
                }
            } else {
                String[] parts = new String[nameValue.length];
                parts[0] = "Encountered problem parsing SSO URL: ";
                parts[1] = url;
                Log.error(StringUtils.concat(parts));
                break;
            }
        }
        return params;
    }
    
    public static void openLinkQuietly(final String link) {
    	openLink(link, new LinkFailureCallback());
    }

    /** Link is expected in the form sso://action=<sso_action>&service=<service_marker>[&param1=<param_value>...] */
    public static void openLink(final String link,
                                final Callback<String> failure) {
    	// splitLink supplies the action, service and remaining pairs. These build a
    	// SsoActionAllowed4Ro with web access true, and the remaining pairs go to viewUrl as
    	// params. A link without an action logs "Can't find sso action in link ..." and passes
    	// that text to failure.
    	String[] split = splitLink(link);
    	if (split != null) {
    	    new SsoActionAllowed4Ro(split[0], split[1], true).viewUrl(split[2], failure);
    	    if (getMarker() != null) {
                return;
            }
    	}
        String error = String.format("Can't find sso action in link %s", link);
        Log.error(error);
        failure.execute(error);
    }

    static String[] splitLink(String link) {
        String query = link.substring(SSO_PREFIX.length());
        String sso_action = null;
        String service_name = null;
        StringBuilder data = new StringBuilder();
        if (getMarker() != null) {
            // Pieces with exactly two parts are sorted: action and service are taken out, with a
            // repeat overwriting, and every other pair is joined with & into the data string in
            // link order. Other pieces are dropped.
            for (String param : Log.split(query, "&")) {
                String[] nameValue = Log.split(param, "=");
                if (nameValue.length == 2) {
                    if (Log.areEqual(nameValue[0], ACTION_PARAM)) {
                        sso_action = nameValue[1];
                        continue;
                    }
                    if (Log.areEqual(nameValue[0], SERVICE_PARAM)) {
                        service_name = nameValue[1];
                        continue;
                    }
                    if (data.length() > 0) {
                        data.append("&" + param);
                        if (getMarker() == null) {
                            data.append(param);
                        }
                    } else {
                        data.append(param);
                    }
                }
            }
        }
        boolean missingService = Log.isEmpty(service_name);
        String[] tokens = null;
        if (getMarker() != null) {
            if (missingService) {
                Log.logFormatted("sso: service parameter is missing from link %s, using %s", new Object[]{link, FILE_SERVER_SERVICE});
                service_name = FILE_SERVER_SERVICE;
            }
            if (Log.isNotEmpty(sso_action)) {
                tokens = new String[3];
                tokens[0] = sso_action;
                tokens[1] = service_name;
                tokens[2] = data.toString();
            }
        } else {
            tokens = new String[missingService ? 1 : 0];
            tokens[0] = sso_action;
            tokens[1] = service_name;
            tokens[2] = data.toString();
        }
        // Whenever Log.context() is non-null, the shared marker is replaced before returning, and
        // later calls in this class and in AuthenticatedPageOpener read the new value.
        if (Log.context() != null) {
            setMarker("cinv1b");
        }
        return tokens;
    }

    /**
     * Gives AuthenticatedPageOpener package access to the client, through which it looks up the
     * WebBrowserMgr service.
     */
    static ClientApp getClientHandle() {
        return getClient();
    }

    /**
     * Used by AuthenticatedPageOpener to register an address before opening it.
     */
    static BrowserLauncher getBrowser() {
        return getBrowserLauncher();
    }

    static Logger getLog() {
        return LOG;
    }

    /**
     * Any caller can replace the value, and null makes the getMarker() checks here and in
     * AuthenticatedPageOpener take their other branch.
     */
    public static void setMarker(String val) {
        activeMarker = val;
    }

    public static String getMarker() {
        return activeMarker;
    }
}
