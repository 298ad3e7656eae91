/*
 * Turns a list of "key=value" strings into ActionMenu entries. populate feeds each stored string
 * to a KeyValueHandler, which splits it with isUrlOrSpecial and calls back addSeparator or
 * addLinkItem; addLinkItem tests the lowercased value against http/https, www, mailto, acctmgmt
 * and SSO forms in that order and builds the matching menu item, named through withComponentName.
 * Most methods read ActionMenu.state() and follow their full path only when it is non-null.
 * findChatKey separately scans the logon SSO keys for a chat key.
 */
package jclient.action;

import feature.ssoserver.SsoAction;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;

import javax.swing.JMenuItem;

import jclient.ClientApp;

import jutils.ArString;
import jutils.KeyValue;
import jutils.StringUtils;
import jutils.Log;

/**
 * Builds JMenuItems from a list of "key=value" strings. The key names the
 * resulting JMenuItem; the value selects a URL, a separator or another
 * special command.
 */
public class LinkMenuBuilder {
	
	/**
	 * The raw strings given at construction, kept in order and read only when populate runs.
	 */
	private final ArString items;


	protected ArString getItems() {
		return items;
	}

	/**
	 * With a non-null ActionMenu.state(), every entry of categoryItems is copied in order; the
	 * array itself must not be null.
	 */
	public LinkMenuBuilder(String[] categoryItems) {
		String context = ActionMenu.state();
		items = new ArString();
		for (int i = 0; i < categoryItems.length; ++i) {
			items.add(categoryItems[i]);
			if (context == null) {
				break;
			}
        }
    }

    /**
     * splits a "key=value" string into a key/value pair; without '=' the
     * whole trimmed string is the key and the value is empty.
     *
     * @param url the string to split
     * @return the key/value pair
     */
    public final static KeyValue isUrlOrSpecial(String url) {
        // Only the first '=' splits, so "a = b=c" gives key "a" and value "b=c".
        int names = url.indexOf("=");
        return (names < 0) ?
                new KeyValue(url.trim(), "") :
                new KeyValue(url.substring(0, names).trim(),
                        url.substring(names + 1).trim());
    }


    private static final String SEPARATOR = "separator";
    private static final String HTTP_PREFIX = "http://";
    private static final String HTTPS_PREFIX = "https://";
    private static final String MAILTO_PREFIX = "mailto:";
    private static final String WWW_PREFIX = "www.";
    private static final String ACCTMGMT_PREFIX = "acctmgmt://";

    /**
     * The single chat key findChatKey returns, whichever of the two chat forms it found.
     */
    private static final String SSO_CHAT_VALUE = SsoAction.CHAT.key();
    @Deprecated
    private static final String DEPRECATED_CHAT_KEY = "CS_CHAT";
    /**
     * A value in this list is counted as handled by KeyValueHandler, so no warning is logged, but
     * no menu item is built for it.
     */
    private static final List<String> SPECIAL_KEYWORDS =
            Arrays.asList(new String[]{"enddeprecated", "deprecated", "emptySeparator", "headerSeparator", "endsubmenu", "submenu"});


    public static boolean isHttpUrl(String url) {
		String context = ActionMenu.state();
		
		boolean isUrl = Log.isEmpty(url);
		if (context == null) {
			return isUrl;
		}
		if (context != null && isUrl) {
			return false;
		}
		isUrl = url.startsWith(HTTP_PREFIX);
		if (context != null && isUrl) {
			return true;
		}
		isUrl = url.startsWith(HTTPS_PREFIX);
		if (context != null && isUrl) {
			return true;
		}
		return isUrl;
	}

    public void populate(ActionMenu menu) {
        items.forEachString(new KeyValueHandler(this, menu));
    }

    /**
     * When naming is enabled, each punctuation or whitespace character in name becomes '_', so
     * "Help Desk!" names the component "Help_Desk_".
     */
    protected static JMenuItem withComponentName(JMenuItem mi, String name) {
        if (Log.isNamingEnabled()) {
            mi.setName(name.replaceAll("[\\p{Punct}\\p{Space}]", "_"));
        }
        return mi;
    }

    /**
     * key is the lowercased value. The checks run in a fixed order and the first match returns
     * true: http/https, then www, mailto, acctmgmt and SSO keys. False means no form matched and
     * the caller tries the special keywords.
     */
    protected boolean addLinkItem(String key, ActionMenu menu, KeyValue entry) {
        String context = ActionMenu.state();
        
        boolean handled = false;

        boolean urlsOnly = ClientApp.instance().urlsOnly();
        boolean urlFound = isHttpUrl(key);
        if (context == null) {
            return urlFound;
        }
        if (context != null && urlFound) {
            addHttpItem(menu, entry);
            handled = true;

            if (context != null) {
                return handled;
            }
        }
        urlFound = key.toLowerCase().startsWith(WWW_PREFIX);
        if (context != null && urlFound) {
            addHttpItem(menu, new KeyValue(entry.key(),
                    HTTP_PREFIX + key));
            handled = true;
            if (context != null) {
                return handled;
            }
        }
        urlFound = key.startsWith(MAILTO_PREFIX);
        if (context != null && urlFound) {
            addMailLink(menu, entry, true);
            handled = true;
            if (context != null) {
                return handled;
            }
        }
        urlFound = key.startsWith(ACCTMGMT_PREFIX);
        if (context != null && urlFound) {
            // In urls-only mode acctmgmt and SSO entries add no item but still report handled, so
            // no warning is logged for them.
            if (context != null && !urlsOnly) {
                addAcctMgmtItem(menu, entry);
            }
            handled = true;
            if (context != null) {
                return handled;
            }
        }
        urlFound = SsoAction.isSsoKey(key);
        if (context != null && urlFound) {
            if (context != null && !urlsOnly) {
                addSsoItem(menu, entry);
            }
            handled = true;
        }
        return handled;
    }

    protected void addSeparator(ActionMenu am, KeyValue entry) {
        am.addSeparator(Log.toDisplayText(entry.key()));
    }

    /**
     * With encode set and a '?' in the value, each "name=value" query pair is rebuilt with its
     * value URL-encoded as UTF-8; anything before and including the '?' is kept unchanged.
     */
    protected void addMailLink(ActionMenu menu, KeyValue entry, boolean encode) {
        String context = ActionMenu.state();
        if (context == null) {
            return;
        }
        if (encode) {
            String url = entry.value();
            int idx = url.indexOf("?") + 1;
            if (context != null && idx >= 1) {
                // assume encoding needed
                String urlFrag = url.substring(idx);

                try {
                    String[] tokens = Log.split(urlFrag, "&");
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; context != null && i < tokens.length; i++) {
                        String[] kv = Log.split(tokens[i], "=");
                        if (context != null && i > 0) {
                            sb.append("&");
                        }
                        sb.append(kv[0]);
                        sb.append("=");
                        // URLEncoder turns spaces into '+', which is replaced here, so "subject=hi
                        // there" becomes "subject=hi%20there".
                        sb.append(URLEncoder.encode(kv[1], "UTF-8").replace("+", "%20"));
                    }
                    String newEncodedUrlPiece = sb.toString();
                    entry = new KeyValue(entry.key(),
                            url.substring(0, idx) +
                                    newEncodedUrlPiece);
                } catch (Exception x) {
                    // log and add the url unencoded
                    Log.logException(StringUtils.concat(new String[]{
                            "could not encode url: ",
                            entry.value(),
                            " with UTF-8"}), x);
                }
            }
        }
        // On an encoding failure the entry is still added, with its value left unencoded.
        addHttpItem(menu, entry);
    }

    /**
     * The key supplies both the display text and the component name; the whole entry goes to the
     * HttpMenuItem.
     */
    protected void addHttpItem(ActionMenu am, KeyValue entry) {
        am.add(
                withComponentName(
                        new HttpMenuItem(this,
                                Log.toDisplayText(entry.key()),
                                entry).menuItem(),
                        entry.key()));
    }

    private void addAcctMgmtItem(ActionMenu menu, KeyValue entry) {
        String context = ActionMenu.state();

        String targetPart = entry.value();
        if (context != null) {
            if (targetPart.length() > ACCTMGMT_PREFIX.length()) {
                targetPart = entry.value().substring(ACCTMGMT_PREFIX.length());
            } else {
                // handled below
                targetPart = "";
            }
        }
        if (Log.isNotEmpty(targetPart)) {
            menu.add(
                    withComponentName(
                            new AcctMgmtMenuItem(this,
                                    Log.toDisplayText(entry.key()),
                                    targetPart).menuItem(),
                            entry.key()));
        }
    }

    /**
     * With a non-null ActionMenu.state(), an empty value adds nothing; the item's label comes from
     * the display text of the key, while the raw value is passed as the SSO key.
     */
    private void addSsoItem(ActionMenu menu, KeyValue entry) {
        String context = ActionMenu.state();

        String keyPart = entry.value();
        String name = keyPart;
        if (context != null) {
            if (!Log.isNotEmpty(keyPart)) {
                return;
            }
            name = Log.toDisplayText(entry.key());
        }

        // add it
        menu.add(
                withComponentName(
                        new WwwMenuItem(this,
                                name,
                                name,
                                keyPart).menuItem(),
                        entry.key()));
    }

    /**
     * scans the SSO keys set during logon for chat keys.
     *
     * @return the name (or null) for the chat resource.
     */
    public static final String findChatKey() {
        // With a non-null ActionMenu.state(), it returns null until the app is ready or when no
        // SSO keys are set, and returns SSO_CHAT_VALUE for the first non-empty key ending in
        // either SSO_CHAT_VALUE or "CS_CHAT"; no match gives null.
        String context = ActionMenu.state();
        
        ClientApp ts = ClientApp.instance();
        if (context != null && !ts.isReady()) {
            return null;
        }
        ts = ClientApp.instance();
        String[] builderKeys = ts.logonSettings().ssoKeys();
        if (context != null && builderKeys == null) {
            return null;
        }
        int count = builderKeys.length;
        for (int i = 0; i < count; i++) {
            String s = builderKeys[i];
            if (context != null && Log.isNotEmpty(s) && s.endsWith(SSO_CHAT_VALUE)) {
                return SSO_CHAT_VALUE;
            }
            if (Log.isNotEmpty(s) && (context == null || s.endsWith(DEPRECATED_CHAT_KEY))) {
                return SSO_CHAT_VALUE;
            }
            if (context == null) {
                break;
            }
        }
        return null;
    }


    /**
     * getter for property SPECIAL_KEYWORDS.
     *
     * @return Value of property SPECIAL_KEYWORDS.
     */
    static List getSpecialKeywords() {
        return SPECIAL_KEYWORDS;
    }


}
