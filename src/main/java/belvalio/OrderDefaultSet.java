/*
 * Keeps the tree of order presets: a root link, type-level links below it matched by typeName(),
 * and per-symbol or per-currency presets below those. Alongside the tree it holds a list of
 * temporary cash presets and a map of per-currency default sizes. load builds the tree from saved
 * nodes (fromNode) or from built-in definitions (createDefaultSet), then fills in cash sizes,
 * configured currencies, required type links and built-in presets, and may flip future and option
 * quantities to shares. Lookups scan the root's children by type name and then their presets by
 * symbol, falling back to the type link or the root. findMatchingLink and the tree walks read the
 * root without a null check, so the set must first come from load, fromNode or createDefaultSet.
 */
package belvalio;

import feature.configure.SettingsUploadRefusedException;
import feature.namedef.LinkNodes;
import feature.selector.FeatureFlags;

import feature.welcome.ReadyListener;

import iserver.ServerHosting;

import norrivio.Attributes;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.tree.TreeNode;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.PriceType;

import jfix.ActionHandler;
import jfix.FixCommissionPolicy;
import jfix.FixTriggerMethod;
import jfix.OCAType;
import jfix.PresetConfig;
import jfix.PresetDefinitions;
import jfix.PresetOrderLoader;
import jfix.CashSettings;
import jfix.SecurityType;

import pelbetec.AutoStop;

import jibtypes.OrderType;

import belvalio.OrderDefault.DefaultQuantityType;
import belvalio.OrderDefault.ModifiedState;
import belvalio.OrderDefault.State;

import jutils.StringUtils;
import jutils.Log;
import jutils.OrderedSet;
import jutils.pattern.functor.ContentColumn;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import trader.common.tag.TagType;
import trader.order.ExportablePosition;
import trader.order.NewsSection;
import trader.order.Unit;

import twslaunch.jutils.CommandBase;
import twslaunch.trader.common.AccountSearchListener;

@SuppressWarnings("serial")
public class OrderDefaultSet implements Serializable {

	/**
	 * Exchange string; createDefaultLinks sets the same literal "COMB" on the FUTURE preset.
	 */
	public static final String COMB = "COMB";

	private static final Logger LOGGER = LogManager.getLogger(OrderDefaultSet.class);
    /**
     * Top of the preset tree. It stays null for a bare new OrderDefaultSet until fromNode or
     * createDefaultSet assigns it.
     */
    private OrderDefaultLink m_orderDefaultRoot;
    /**
     * Per-currency default quantities read by getCashDefaultSize. applyCashSizes fills it when
     * cash settings are enabled, and createDefaultPresets adds the "FX-Brk-Strat" entry.
     */
    private ConcurrentHashMap<String, Integer> m_cashDefaultSizes = new ConcurrentHashMap<String, Integer>();
    /**
     * Cash presets made by addCashPreset while cash settings are enabled. They live outside the
     * tree, and lookups return them wrapped in a new detached OrderDefaultLink.
     */
    private OrderedSet<OrderDefault> m_temporaryCashPresets = new OrderedSet<OrderDefault>();
    /**
     * Listeners called by notifyChangeListeners; addChangeListener adds them and its returned
     * handle removes them.
     */
    private transient Set<NewsSection> m_changeListeners = new OrderedSet<NewsSection>();

    
    /**
     * Matching mode handed to OrderDefault.matches; STRICT is its only constant and every lookup
     * in this class passes it.
     */
    public enum LookupStrategy {
        STRICT
    }
    
    
    public OrderDefaultLink getOrderDefaultRoot() {
        return m_orderDefaultRoot;
    }

    
    private static ClientApp getClient() {
        return ClientApp.getInstance();
    }


    private static final CashSettings getSettings() {
        return getClient().getConfiguration().getCashSettings();
    }

    
    /**
     * Mirrors the link tree into a fresh OrderDefaultNode tree for saving; fromNode performs the
     * reverse conversion.
     */
    public OrderDefaultNode toNode() {
    	OrderDefaultNode root = new OrderDefaultNode();
        buildNode(root, m_orderDefaultRoot);
        return root;
    }
    
    /**
     * Builds the same node tree as toNode, reading the root through its getter.
     */
    public Object onCorrectObfuscated() {
        OrderDefaultNode root = new OrderDefaultNode();
        buildNode(root, getOrderDefaultRoot());
        return root;
    }


    /**
     * Recursive copy: each link's preset goes onto the node, and each sub-link gets a child node
     * in the same order. A link with a null subtree leaves its node's children unset rather than
     * empty.
     */
    private static void buildNode(OrderDefaultNode n, OrderDefaultLink link) {
        n.setOrderDefault(link.getOrderDefault());
        if (link.getSubTree() != null) {
            ListOfOrderDefaultNode subNodes = new ListOfOrderDefaultNode();
            // The child node is added to the list before recursion fills it, so the list order
            // matches the subtree order.
            for (int i = 0; i < link.getSubTree().size(); i++) {
                OrderDefaultNode subNode = new OrderDefaultNode();
                subNodes.add(subNode);
                buildNode(subNode, link.getSubTree().get(i));
            }
            n.setChildren(subNodes);
        }
    }

    
    public void notifyChangeListeners() {
        // Iterates over an array snapshot, so a listener that adds or removes listeners during
        // onChanged does not disturb this loop.
        NewsSection[] listeners = m_changeListeners.toArray(new NewsSection[0]);
        for (int i = 0; i < listeners.length; i++) {
            listeners[i].onChanged();
        }
    }
    
    
    /**
     * Merges presets received from elsewhere into the tree. A null list only runs markLocalOnly.
     * An empty list skips the upload, while a non-empty one triggers an upload even when nothing
     * changed.
     */
    public void applyDefaults(List<OrderDefault> defaults) {
        if (defaults == null) {
            markLocalOnly();
            return;
        }
        // Must run before subscribeDefault, because the merge decides which presets had their
        // quantity raised.
        List<OrderDefault> changed = collectChangedDefaults(defaults);
        changed.forEach(this::subscribeDefault);
        // mark presets that couldn't be updated as local only
        markLocalOnly();
        
        if (defaults.size() > 0) {
        	try {
                getClient().getPresetService().getUploader().upload(false);
            } catch (SettingsUploadRefusedException e) {
                // A refused upload is logged as a warning and not rethrown, so the merge done
                // above stays in place.
                LOGGER.warn(e);
            }
        }
    }

    
    /**
     * Each incoming preset either replaces the link it strictly matches or, with no match, goes
     * through addDefault. Only replacements whose incoming quantity is larger are returned.
     * Example: stored 100 and incoming 200 puts the preset in the list; stored 300 and incoming
     * 200 replaces it silently.
     */
    public List<OrderDefault> collectChangedDefaults(List<OrderDefault> defaults) {
        List<OrderDefault> changed = new ArrayList<OrderDefault>();
        for (OrderDefault localDefault : defaults) {
            OrderDefaultLink link = findMatchingLink(localDefault, LookupStrategy.STRICT);
            if (link == null) {
                addDefault(localDefault);
            } else {
                // The comparison has to happen before setOrderDefault; after it, the link would
                // already hold the incoming quantity.
                if (link.getOrderDefault().quantity() < localDefault.quantity()) {
                    changed.add(localDefault);
                }
                link.setOrderDefault(localDefault);
            }
        }
        return changed;
    }
    
    
    /**
     * Copies only the quantity onto presets that already exist, keeping their other settings.
     * Unmatched presets are ignored here, whereas collectChangedDefaults adds them.
     */
    public void updateQuantities(List<OrderDefault> defaults) {
        for (OrderDefault localDefault : defaults) {
            OrderDefaultLink link = findMatchingLink(localDefault, LookupStrategy.STRICT);
            if (link != null) {
                link.getOrderDefault().setQuantity(localDefault.quantity());
            }
        }
    }

    
    /**
     * Adds the order default below the link of its type. If there is no such
     * link and cash settings are enabled, an order default for a known
     * currency is added to the cash link instead.
     *
     * @param order
     *            the order
     * @return true if a link for the type was found and the order added to it
     */

    public boolean addDefault(OrderDefault order) {
        // A missing root, a root without type links, or a null order returns false and changes
        // nothing.
        if (m_orderDefaultRoot == null || m_orderDefaultRoot.getSubTree() == null || m_orderDefaultRoot.getSubTree().size() == 0 || order == null)
            return false;
		// Looks up the type link by the order's typeName with a null symbol.
		OrderDefaultLink linkItem = m_orderDefaultRoot.findLink(order.typeName(), null);
		if (linkItem == null) {
	        if (getSettings().isEnabled()) {
	            // The typeName is normalized before the currency check, so only codes in the
	            // configured currency list go under the cash link. Either way the method falls
	            // through and returns false.
	            if (getClient().getConfiguration().getCurrencies().contains(CommandBase.normalize(order.typeName()))) {
	                getCashLink().addSorted(order);  // could be found by findMatchingLink()
	            }
	        }
	    }else {
			linkItem.addSorted(order);
	        return true;
		}
        return false;
    }
    
    
	/**
	 * secTypeStr is matched against preset symbols, and currency is turned into the type link name
	 * (see findLinkByName). A null currency passes a null name on.
	 */
	public OrderDefault getDefault(String secTypeStr, SecurityType currency) {
		String currencyStr = (currency == null) ? null : currency.toString();
		OrderDefaultLink link = findLinkByName(secTypeStr, currencyStr);
		if (link == null)
			return null;
		return link.getOrderDefault();
	}
    
	
	/**
	 * Delegates to findLinkByKey with FX validation on. It can return the root's preset when
	 * nothing more specific matches, so callers compare typeName where that matters, as
	 * ensureDefault does.
	 */
	public OrderDefault getDefaultByTypes(SecurityType secType, SecurityType secType2, String underlying, String exchange) {
		OrderDefaultLink link = findLinkByKey((secType != null) ? secType.toString() : null, secType2, underlying, exchange);
		if (link == null)
			return null;
		return link.getOrderDefault();
	}

	
    /**
     * Uses the instrument's uniqueKey as the key that the cash branch of findLinkOrRoot compares
     * against preset symbols.
     */
    public OrderDefaultLink findLinkForOrder(Instrument2 order) {
        return findLinkByKey(order.getSecType().toString(), order.getUnderlyingType(), order.getUnderlyingSymbol(), order.uniqueKey());
    }

    
    public OrderDefaultLink findLinkByKey(String secTypeStr, SecurityType secType2, String underlyingSecType, String key) {
		return findLinkOrRoot(secTypeStr, secType2, underlyingSecType, key, true);
	}
	
    
    /**
     * Returns null only when there is no root. It returns the root when the link name is null or
     * there are no type links. Otherwise it scans every type link whose typeName equals the name,
     * searches that link's presets, and falls back to the type link itself (through resolveLink).
     */
    public OrderDefaultLink findLinkOrRoot(String secTypeStr, SecurityType secType2, String underlyingSecType, String key, boolean validateFX) {
		if (m_orderDefaultRoot == null)
			return null;

		// convert the secTypeStr into a link name
		String secName = LinkNodes.toLinkName(secTypeStr, underlyingSecType);
		// fromName is called with false. secType is only used for the cash-pair check and the
		// forex validation below.
		SecurityType secType = SecurityType.fromName(secName, false);
		// find the underlying node linked to this secType
		OrderDefaultLink linkItem = m_orderDefaultRoot;
		if (secName == null || m_orderDefaultRoot.getSubTree() == null || m_orderDefaultRoot.getSubTree().size() == 0)
			return linkItem;

		// A cash pair is redirected to the CASH type link whatever name the conversion produced.
		if (SecurityType.isCashPair(secType, secType2)) {
			secName = SecurityType.CASH.toString();
			secType = SecurityType.CASH;
		}		
		OrderDefaultLink suggestion = null;
		// The loop keeps going after a match. A later link with the same typeName can replace
		// suggestion through its preset search, but not through the resolveLink fallback, which
		// only runs while suggestion is still null.
		for (int i = 0, n = m_orderDefaultRoot.getSubTree().size(); i < n; i++) {
            OrderDefaultLink _linkItem = m_orderDefaultRoot.getSubTree().get(i);
            if (_linkItem.getOrderDefault() != null && secName.equals(_linkItem.getOrderDefault().typeName())) {
                linkItem = _linkItem;

                // With no underlying, or a type link that has no presets, the type link itself
                // becomes the candidate through the resolveLink call below.
                if (underlyingSecType == null || linkItem.getSubTree() == null || linkItem.getSubTree().size() == 0) {
                } else {
                	boolean found = false;
                    // Look for the preset matching the key
                    int sz3 = linkItem.getSubTree().size();
                    // Cash lookups try the exact key first, e.g. an instrument key equal to a
                    // preset's symbol, before trying the underlying symbol.
                    if (SecurityType.CASH == secType && Log.isNotEmpty(key)) {
                        for (int b = 0; b < sz3; b++) {
                            _linkItem = linkItem.getSubTree().get(b);
                            if (_linkItem != null && key.equals(_linkItem.getOrderDefault().symbol())) {
	                            found = true;
                                suggestion = _linkItem;
                            	break;
                            }
                        }
                        if (getSettings().isEnabled()) {
                            // Temporary cash presets are matched on the underlying rather than the
                            // key. A hit returns at once, in a new detached link, skipping the
                            // forex check at the end.
                            Iterator<OrderDefault> it = m_temporaryCashPresets.iterator();
                            while (it.hasNext()) {
            		            OrderDefault preset = it.next();
            		            if (preset.symbol().equals(underlyingSecType)) {
            		                _linkItem = new OrderDefaultLink();
            		                _linkItem.setOrderDefault(preset);
            		                return _linkItem;
            		            }
                            }
                        }
                    }
                    // Runs when the key search found nothing or was skipped, matching preset
                    // symbols against underlyingSecType.
                    if (!found) {
                        // Otherwise look for the preset matching the underlying
                        for (int b = 0; b < sz3; b++) {
                            _linkItem = linkItem.getSubTree().get(b);
                            if (_linkItem != null && underlyingSecType.equals(_linkItem.getOrderDefault().symbol())) {
                                suggestion = _linkItem;
                                break;
                            }
                        }
                    }
                }
                // No preset matched, so the type link stands in, or its active link when that
                // feature is on.
                if (suggestion == null) {
                    suggestion = resolveLink(linkItem);
                }
            }
		}
		// fall back to the last matching link or the root
		if (suggestion == null) {
			// Reached when no type link matched. linkItem is then still the root, so the root (or
			// its active link) is returned.
			suggestion = resolveLink(linkItem);
		}
		// With validateFX set, a forex lookup that landed on a custom preset not allowing forex
		// falls back to the root.
		if (suggestion != null && validateFX && SecurityType.isForex(secType)) {
		    if (suggestion.getOrderDefault() != null && suggestion.getOrderDefault().isCustom() && !suggestion.getOrderDefault().allowsForex()) {
		        suggestion = m_orderDefaultRoot;
		    }
		}
		return suggestion;
	}
	
	
    /**
     * Returns only a non-custom type-level link and never searches presets. Blank secTypeStr
     * together with SecurityType.NONE means the root. An unknown name logs a warning and returns
     * null.
     */
    public OrderDefaultLink findLinkForType(String secTypeStr, SecurityType secType2, String underlyingSecType) {
        if (m_orderDefaultRoot == null)
            return null;
        if (CommandBase.isBlank(secTypeStr) && secType2 == SecurityType.NONE) {
            return m_orderDefaultRoot;
        }
        // convert the secTypeStr into a link name
        String secName = LinkNodes.toLinkName(secTypeStr, underlyingSecType);
        SecurityType secType = SecurityType.fromName(secName, false);
        // Unlike findLinkOrRoot, a null link name or an empty tree gives null here rather than the
        // root.
        if (secName == null || m_orderDefaultRoot.getSubTree() == null || m_orderDefaultRoot.getSubTree().size() == 0)
            return null;

        // find the underlying node linked to this secType
        if (SecurityType.isCashPair(secType, secType2)) {
            secName = SecurityType.CASH.toString();
            secType = SecurityType.CASH;
        }
        for (int i = 0, n = m_orderDefaultRoot.getSubTree().size(); i < n; i++) {
            OrderDefaultLink linkItem = m_orderDefaultRoot.getSubTree().get(i);
            // Custom presets that sit directly under the root carry a typeName as well, so they
            // are excluded to make sure a real type link is returned.
            if (linkItem.getOrderDefault() != null && secName.equals(linkItem.getOrderDefault().typeName()) && !linkItem.getOrderDefault().isCustom()) {
                return linkItem;
            }
        }
        Log.warn("OrderDefaultLink not found for secTypeStr=" + secTypeStr + ", underlyingSecType=" + secType2);
        return null;
    }
    
    
    /**
     * Finds the preset named secTypeStr below the type link that the symbol
     * names, or else the last type level preset named secTypeStr.
     *
     * @param secTypeStr
     *            name of the preset
     * @param symbol
     *            name that is converted into the type link name
     * @return OrderDefaultLink
     */
    private OrderDefaultLink findLinkByName(String secTypeStr, String symbol) {
        // A null root, a null converted name or an empty tree gives null.
        if (m_orderDefaultRoot == null)
            return null;

        // convert the symbol into a link name
        String secName = LinkNodes.toLinkName(symbol, null);
        if (secName == null || m_orderDefaultRoot.getSubTree() == null || m_orderDefaultRoot.getSubTree().size() == 0)
            return null;

        // Holds the most recent custom root-level preset whose symbol equals secTypeStr, so the
        // last one in order wins. It is returned only if no custom preset under the named type
        // link matched first.
        OrderDefaultLink cashMatch = null;
        int sz1 = m_orderDefaultRoot.getSubTree().size();
        for (int a = 0; a < sz1; a++) {
            OrderDefaultLink linkItem1 = m_orderDefaultRoot.getSubTree().get(a);
            // Only custom presets count in the inner search, and the first symbol match is
            // returned immediately.
            if (linkItem1.getOrderDefault() != null && secName.equals(linkItem1.getOrderDefault().typeName())) {
                //
                // Search for security preset
                //
                if (secTypeStr != null) {
                    if (linkItem1.getSubTree() != null && linkItem1.getSubTree().size() != 0) {
                        int sz2 = linkItem1.getSubTree().size();
                        for (int b = 0; b < sz2; b++) {
                            OrderDefaultLink linkItem2 = linkItem1.getSubTree().get(b);
                            if (linkItem2 != null && linkItem2.getOrderDefault().isCustom()) {
                                if (secTypeStr.equals(linkItem2.getOrderDefault().symbol())) {
                                    return linkItem2;
                                }
                            }
                        }
                    }
                }
            }
            //
            // Otherwise remember a matching type level preset
            //
            if (linkItem1.getOrderDefault() != null && linkItem1.getOrderDefault().isCustom()) {
                // This check runs for every root child, including ones whose type did not match
                // secName.
                if (Log.areEqual(linkItem1.getOrderDefault().symbol(), secTypeStr)) {
                    cashMatch = linkItem1;
                }
            }
        }
        return cashMatch;
    }
    
    
    /**
     * Search order: the root preset, then the temporary cash presets (only with cash settings
     * enabled), then each type link followed by its presets, first match wins. Temporary presets
     * come back wrapped in a new link, so changing that link's preset changes the listed preset
     * itself.
     */
    public OrderDefaultLink findMatchingLink(OrderDefault order, LookupStrategy strategy) {
    	// The root is compared first, so an order matching the root preset never reaches the type
    	// links.
    	boolean match = order.matches(m_orderDefaultRoot.getOrderDefault(), strategy);
        if (match) {
            return m_orderDefaultRoot;
        }
        match = getSettings().isEnabled();
        if (match) {
            OrderDefault preset;
            for (Iterator<OrderDefault> iter = m_temporaryCashPresets.iterator(); iter.hasNext();) {
                preset = iter.next();
                if (preset.matches(order, strategy)) {
                    OrderDefaultLink link = new OrderDefaultLink();
                    link.setOrderDefault(preset);
                    return link;
                }
            }
        }
        // check each type link first, then its presets
        for (int a = 0; a < m_orderDefaultRoot.getSubTree().size(); a++) {
            OrderDefaultLink linkItem = m_orderDefaultRoot.getSubTree().get(a);
            if (order.matches(linkItem.getOrderDefault(), strategy))
                return linkItem;
            // Assumes every type link has a non-null subtree, since getSubTree().size() is called
            // without a check.
            for (int b = 0; b < linkItem.getSubTree().size(); b++) {
                OrderDefaultLink subLinkItem = linkItem.getSubTree().get(b);
                if (order.matches(subLinkItem.getOrderDefault(), strategy))
                    return subLinkItem;
            }
        }
        return null;
    }
    
    
    /**
     * With the ACTIVE_PRESET feature enabled, a type link stands for its active link rather than
     * itself.
     */
    private OrderDefaultLink resolveLink(OrderDefaultLink linkItem) {
        return (getClient().getFeatures().isEnabled(FeatureFlags.ACTIVE_PRESET)) ? linkItem.getActiveLink() : linkItem;
    }
    

    /**
     * Restores the order defaults from the settings. If the restoration
     * fails, the built-in default set is created instead.
     *
     * @return the restored order default set
     */
    public static OrderDefaultSet load(ActionHandler helper) {
        // Order matters: the tree must exist and be initialized before the cash sizes, configured
        // currencies and required type links are applied, and the root's scope is set last.
        OrderDefaultNode node = getClient().getUserSettings().getOrderDefaults();
        // A missing saved node means the built-in set is used. A saved node that restores to an
        // empty root is also replaced, by the check below.
        OrderDefaultSet defaultSet = (node == null) ? createDefaultSet() : fromNode(getClient().getUserSettings().getOrderDefaults());
        // getChildCount() of zero means no type links were restored, so the built-in set is used
        // instead.
        if (defaultSet.getOrderDefaultRoot() == null || defaultSet.getOrderDefaultRoot().getChildCount() == 0) {
            Log.warn("Order defaults cannot be restored, using default settings instead");
            defaultSet = createDefaultSet(); // load defaults if fail to load
        }
        defaultSet.getOrderDefaultRoot().initialize();
        defaultSet.applyCashSizes(helper);
        defaultSet.applyStringDefaults(helper);
        // Adds a type-level preset for each listed type when a lookup does not already return one
        // with that typeName. OPTION depends on the options setting, and the two currency types
        // depend on configured currency lists.
        ensureDefault(defaultSet, SecurityType.BASIC);
        ensureDefault(defaultSet, SecurityType.REGULAR);
        ensureDefault(defaultSet, SecurityType.STANDARD);
        if (getClient().isOptionsEnabled())
            ensureDefault(defaultSet, SecurityType.OPTION);
        if (hasCashPreset(SecurityType.MULTI_CURRENCY))
        	ensureDefault(defaultSet, SecurityType.MULTI_CURRENCY);
        if (hasCashPreset(SecurityType.OPTIONAL_PRESET))
            ensureDefault(defaultSet, SecurityType.OPTIONAL_PRESET);
        // Runs after the required type links exist, so the built-in presets can find their type
        // link by name.
        applyLocalPresets(defaultSet);
        
        defaultSet.getOrderDefaultRoot().getOrderDefault().setScope("ANY");

        // Skipped when ServerHosting is active or the client skips the flip; otherwise future
        // presets become 1 share and option presets 100.
        if (!ServerHosting.getInstance().isActive() && !getClient().skipsQuantityFlip()) {
            // Flip quantities from amount to shares
            int futureQty = flipToShares(defaultSet, SecurityType.FUTURE, 1);
            int optionQty = flipToShares(defaultSet, SecurityType.OPTION, 100);
            
            boolean needFuture = !Log.isZero(futureQty);
            boolean needOption = !Log.isZero(optionQty);

            String message = null;
            // A zero count means that type was not flipped. Both flipped uses the FLIPPED_BOTH
            // text with both quantities; one flipped uses FLIPPED_ONE with that type's name, e.g.
            // options only gives the OPTIONS text and "100".
            if (needFuture || needOption) {
                if (needFuture) {
                    message = (needOption)
                        ? TagType.FLIPPED_BOTH.format(String.valueOf(futureQty), String.valueOf(optionQty))
                        : TagType.FLIPPED_ONE.format(TagType.FUTURES.text(), String.valueOf(futureQty));

                } else if (needOption) {
                    message = TagType.FLIPPED_ONE.format(TagType.OPTIONS.text(), String.valueOf(optionQty));
                }
                
                final String msg = message;
                // The notice waits until the welcome sequence reports ready, then goes through
                // Log.runLater before showing on the main frame.
                getClient().getWelcome().addReadyListener(new ReadyListener() {
                    public void onReady() {
                        Log.runLater(new Runnable() {
                            public void run() {
                                Log.showMessage(ClientApp.getMainFrame(), msg, 2, true);
                            }
                        });
                    }
                });
            }
        }

        return defaultSet;
    }
    

    /**
     * Pre-order walk: the action runs on a node only when the filter returns false, and children
     * are always visited whatever the filter says. Every node in the tree must be an
     * OrderDefaultLink because of the cast.
     */
    public void traverseTree(TreeNode rootNode,
            ContentColumn<OrderDefaultLink, Boolean> filter, ContentColumn<OrderDefaultLink,Void> action) {
        OrderDefaultLink thisLink = (OrderDefaultLink) rootNode;
        if (!filter.apply(thisLink))
            action.apply(thisLink);
        @SuppressWarnings("unchecked")
        Enumeration<TreeNode> e = (Enumeration<TreeNode>) rootNode.children();
        while (e.hasMoreElements()) {
            traverseTree(e.nextElement(), filter, action);
        }
    }
    
    
    /**
     * Applies State.LOCAL_ONLY to every link except those whose preset is both untouched by the
     * user and hidden. Each link must hold a preset, since the filter reads it without a null
     * check.
     */
    public void markLocalOnly() {
        ContentColumn<OrderDefaultLink,Boolean> filter = new ContentColumn<OrderDefaultLink,Boolean>() {
            public Boolean apply(OrderDefaultLink link) {
                OrderDefault order = link.getOrderDefault();
                return (
                    // skip presets the user left untouched
                    order.modifiedState() == ModifiedState.UNTOUCHED_BY_USER &&
                    // that are hidden
                    order.state() == State.HIDDEN);
            }
        };
        ContentColumn<OrderDefaultLink,Void> action = new ContentColumn<OrderDefaultLink,Void>() {
            public Void apply(OrderDefaultLink link) {
                link.getOrderDefault().setState(State.LOCAL_ONLY);
                return null;
            }
        };
        traverseTree(m_orderDefaultRoot, filter, action);
    }    
    
    
    /** Brings every preset of the tree up to date (OrderDefault.refresh). */
    public void refresh() {
        // A set without a root has nothing to refresh.
        if (m_orderDefaultRoot == null) {
            return;
        }
        // The filter always returns false, so the action reaches every link, and links without a
        // preset are skipped inside it.
        traverseTree(m_orderDefaultRoot, new ContentColumn<OrderDefaultLink,Boolean>() {
            public Boolean apply(OrderDefaultLink link) {
                return Boolean.FALSE;
            }
        }, new ContentColumn<OrderDefaultLink,Void>() {
            public Void apply(OrderDefaultLink link) {
                if (link.getOrderDefault() != null) {
                    link.getOrderDefault().refresh();
                }
                return null;
            }
        });
    }

    /**
     * Despite the filter's wording, the action runs for links whose preset is in nodes. Each of
     * those is changed to LOCAL_ONLY with false as the second argument; the others are left alone.
     */
    public void collectNodes(TreeNode rootNode, List<OrderDefault> nodes) {
        traverseTree(rootNode, new ContentColumn<OrderDefaultLink,Boolean>() {
            public Boolean apply(OrderDefaultLink link) {
                return !nodes.contains(link.getOrderDefault());
            }
        }, new ContentColumn<OrderDefaultLink,Void>() {
            public Void apply(OrderDefaultLink link) {
                link.getOrderDefault().changeState(State.LOCAL_ONLY, false);
                return null;
            }
        });
    }

    
    /**
     * Returns the quantity applied, or 0 when the type's preset is missing or not in Amount mode.
     * Example: a future preset in Amount mode becomes Shares with quantity 1 and returns 1; one
     * already in Shares returns 0.
     */
    private static int flipToShares(OrderDefaultSet defaultSet, SecurityType secType, int quantity) {

        // Looks the preset up with SecurityType.ANY and no underlying, so the root or an active
        // link may come back.
        OrderDefault p = defaultSet.getDefaultByTypes(secType, SecurityType.ANY, null, null);
        if (p != null && p.quantityType() == DefaultQuantityType.Amount) {
            p.setQuantityType(DefaultQuantityType.Shares);
            p.setQuantity(quantity);
            Log.info(StringUtils.concat("User order presets flipped to ", quantity,
                " ", DefaultQuantityType.Shares.name(), " for ", secType, " contracts"));
        } else {
            quantity = 0;
        }
        return quantity;
    }

    /**
     * Adds the built-in presets once per user settings. The applied flag is set after the loop, so
     * later loads return early, as they do when the client skips local presets.
     */
    private static void applyLocalPresets(OrderDefaultSet defaultSet) {
        if (getClient().skipsLocalPresets() || getClient().getUserSettings().getLocalPresets().isApplied()) {
            return;
        }
        for (OrderDefault preset : createDefaultPresets(defaultSet)) {
            String rootSymbol = preset.typeName();
            // A preset with a typeName is placed under the link findLinkByKey returns (possibly
            // the root); one without a typeName goes straight under the root.
            OrderDefaultLink rootLink = Log.isNotEmpty(rootSymbol)
                ? defaultSet.findLinkByKey(rootSymbol, SecurityType.NONE, "", null)
                : defaultSet.getOrderDefaultRoot();
            // Built-in presets are added as LOCAL_ONLY, and addIfAbsent skips any whose symbol
            // already exists under that link.
            preset.setState(State.LOCAL_ONLY);
            addIfAbsent(preset, rootLink);
        }
        getClient().getUserSettings().getLocalPresets().setApplied(true);
    } 
    
    
    /**
     * Builds four built-in presets: a trailing-stop one with no type name, plus scale, bracket and
     * FX presets for the PRIMARY, SECONDARY and CASH types. Each starts from createPreset's common
     * fields.
     */
    private static List<OrderDefault> createDefaultPresets(OrderDefaultSet defaultSet) {
        List<OrderDefault> defaultPresets = new ArrayList<OrderDefault>();
        OrderDefault stkPreset = createPreset(null, "Trailing Stop");
        stkPreset.setQuantity(1);
        stkPreset.setDisplaySize(100);
        stkPreset.attachedOrders().setAutoStop(AutoStop.AUTO_TRAILING_STOP);
        stkPreset.attachedOrders().setTrailing(new ExportablePosition(0.75, Unit.OFFSET));
        defaultPresets.add(stkPreset);
        // Starts disabled, with quantity 200, display size 1000 and a stop whose offset is -1.5
        // from the parent order price.
        OrderDefault oneCancelspyOther = createPreset(SecurityType.PRIMARY.toString(), "Scale");
        oneCancelspyOther.setQuantity(200);
        oneCancelspyOther.setDisplaySize(1000);
        oneCancelspyOther.orderSettings().setCode('O');
        oneCancelspyOther.setEnabled(false);
        oneCancelspyOther.attachedOrders().setAutoStop(AutoStop.AUTO_STOP_STOP);
        oneCancelspyOther.attachedOrders().setStop(new PriceTypeQuantityUnit(4081, PriceType.PARENT_ORDER_PRICE, -1.5, Unit.OFFSET));
        oneCancelspyOther.attachedOrders().setOrderType(OrderType.STOP.code());
        oneCancelspyOther.attachedOrders().setInitComponentSize(100);
        oneCancelspyOther.attachedOrders().setSubComponentSize(100);
        oneCancelspyOther.attachedOrders().setPriceIncrement(0.1);
        defaultPresets.add(oneCancelspyOther);
        // Attaches a stop at offset -3.0 and a limit target at 6.0, both measured from the parent
        // order price.
        OrderDefault comboPreset = createPreset(SecurityType.SECONDARY.toString(), "Bracket");
        comboPreset.setQuantity(1);
        comboPreset.setDisplaySize(100);
        comboPreset.orderSettings().setCode('C');
        comboPreset.attachedOrders().setAutoStop(AutoStop.AUTO_STOP_STOP);
        comboPreset.attachedOrders().setStop(new PriceTypeQuantityUnit(4081, PriceType.PARENT_ORDER_PRICE, -3.0, Unit.OFFSET));
        comboPreset.attachedOrders().setOrderType(OrderType.STOP.code());
        comboPreset.attachedOrders().setLimit(new PriceTypeQuantityUnit(4080, PriceType.PARENT_ORDER_PRICE, 6.0, Unit.TARGET));
        defaultPresets.add(comboPreset);
        OrderDefault forexCash = createPreset(SecurityType.CASH.toString(), "FX-Brk-Strat");
        forexCash.setQuantity(30000);
        // Records the FX preset's size of 30000 in the cash size map under its symbol, so
        // getCashDefaultSize("FX-Brk-Strat") returns 30000.
        defaultSet.m_cashDefaultSizes.put("FX-Brk-Strat", 30000);
        forexCash.setIncrement(1000);
        forexCash.setDisplaySize(0);
        forexCash.attachedOrders().setAutoStop(AutoStop.AUTO_STOP_STOP);
        forexCash.attachedOrders().setStop(new PriceTypeQuantityUnit(4081, PriceType.PARENT_ORDER_PRICE, -.0002, Unit.OFFSET));
        forexCash.attachedOrders().setOrderType(OrderType.STOP.code());
        forexCash.attachedOrders().setLimit(new PriceTypeQuantityUnit(4080, PriceType.PARENT_ORDER_PRICE, .0004, Unit.TARGET));
        defaultPresets.add(forexCash);
        return defaultPresets;
    }
    
    
    /**
     * Shared setup for built-in presets: default rank, zero increment, default OCA type, default
     * commission policy and trigger method, and the built-in flag set.
     */
    private static OrderDefault createPreset(String rootSymbol, String presetSymbol) {
        OrderDefault preset = new OrderDefault(rootSymbol, presetSymbol, Attributes.DEFAULT);
        preset.setRank(getDefaultRank());
        preset.setIncrement(0);
        preset.setOcaType(OCAType.DEFAULT);
        preset.orderSettings().setCommissionPolicy(FixCommissionPolicy.DEFAULT);
        preset.orderSettings().setTriggerMethod(FixTriggerMethod.DEFAULT);
        preset.setBuiltIn(true);
        return preset;
    }
    
    
    /**
     * Compares only the symbols of the direct children of rootLink, so two presets with the same
     * symbol under different type links do not clash.
     */
    private static void addIfAbsent(OrderDefault defPreset, OrderDefaultLink rootLink) {
    	boolean alreadyExists = false;
        for (int i = 0; i < rootLink.getChildCount(); i++) {
            OrderDefaultLink link = rootLink.getChildAt(i);
            if (Log.areEqual(defPreset.symbol(), link.getOrderDefault().symbol())) {
                alreadyExists = true;
                Log.info("Order default: " + defPreset.secType() + "/" + defPreset.symbol() + " already exists");
                break;
            }
        }
        if (!alreadyExists) {
        	rootLink.addSorted(defPreset);
        }
    }

    
    /**
     * The typeName check tells a real type-level preset apart from the root fallback that the
     * lookup returns when nothing matches. The new preset goes under the root with the default
     * rank and is refreshed after it is attached.
     */
    private static void ensureDefault(OrderDefaultSet defaultSet, SecurityType secType) {
        OrderDefault defaultPreset = defaultSet.getDefaultByTypes(secType, SecurityType.NONE, null, null);
        if (defaultPreset != null && secType.toString().equals(defaultPreset.typeName())) {
            return;
        }
        defaultPreset = new OrderDefault(secType);
        defaultPreset.setRank(getDefaultRank());
        defaultSet.m_orderDefaultRoot.addSorted(defaultPreset);
        defaultPreset.refresh();
    }
    
    
    /**
     * Sets quantities of the configured multi-currency presets from the handler. It returns early
     * without a root, without a preset config, or without a currency list, and skips currencies
     * that have no link.
     */
    private void applyStringDefaults(ActionHandler helper) {
		if (m_orderDefaultRoot == null)
			return;

		PresetConfig config = getClient().getPresetConfig();
		if (config == null)
			return;

		PresetDefinitions presets = config.getDefinitions();
		String currencies[] = (presets == null) ? null : presets.getCurrencies(SecurityType.MULTI_CURRENCY);
		if (currencies == null)
			return;

		for (int i = 0; i < currencies.length; i++) {
			String ccy = currencies[i];
			OrderDefaultLink link = m_orderDefaultRoot.findLink(SecurityType.MULTI_CURRENCY.toString(), ccy);

			if (link == null || link.getOrderDefault() == null) {
				continue;
			}

			// Only presets whose quantitySource() is 1 take the handler's quantity; other presets
			// keep theirs.
			if (link.getOrderDefault().quantitySource() == 1) {
				link.getOrderDefault().setQuantity(helper.getDefaultQuantity(SecurityType.MULTI_CURRENCY.toString(), ccy));
			}
		}
	}
    
    
    /**
     * With cash settings enabled, the sizes go into m_cashDefaultSizes and the tree is left alone.
     * Otherwise each currency's preset in the tree is updated, but only when its quantitySource()
     * is 0.
     */
    private void applyCashSizes(ActionHandler helper) {
        String[] cashKeys = getClient().getConfiguration().getCurrencies().codes();
        for (String cash: cashKeys) {
            if (getSettings().isEnabled()) {
                m_cashDefaultSizes.put(cash, helper.getDefaultQuantity(SecurityType.CASH.toString(), cash));
            } else {
                // findLink is called with the currency code as both the type name and the symbol.
                OrderDefaultLink cashLink = m_orderDefaultRoot.findLink(cash, cash);
                if (cashLink != null && cashLink.getOrderDefault() != null) {
                    if (cashLink.getOrderDefault().quantitySource() == 0) {
                        cashLink.getOrderDefault().setQuantity(helper.getDefaultQuantity(SecurityType.CASH.toString(), cash));
                    }
                }
            }
        }
    }

    
    /**
     * The new root link starts empty; restoreLink then fills in the root's preset and rebuilds its
     * subtree.
     */
    public static OrderDefaultSet fromNode(OrderDefaultNode n) {
        OrderDefaultSet set = new OrderDefaultSet();
        set.m_orderDefaultRoot = new OrderDefaultLink(null);
        restoreLink(set, set.m_orderDefaultRoot, null, n);
        Log.info("Restore OrderDefaultSet from settings.xml");
        return set;
    }
    
    
    /**
     * Depth-first restore. Each child is fully rebuilt before it is checked for missing
     * multi-currency or cash presets, so the checks see the restored preset and its children.
     */
    private static void restoreLink(OrderDefaultSet set,
    		OrderDefaultLink newLink, OrderDefaultLink parentLink, OrderDefaultNode n) {
        newLink.setParentLink(parentLink);
        newLink.setOrderDefault(n.getOrderDefault());
        if (n.getChildren() == null || n.getChildren().size() <= 0)
            return;

        // The finished list only replaces the link's subtree after all children are restored. A
        // node without children keeps whatever subtree the new link started with.
        Vector<OrderDefaultLink> subLinks = new Vector<OrderDefaultLink>();
        for (int a = 0; a < n.getChildren().size(); a++) {
            OrderDefaultLink subLink = new OrderDefaultLink();
            subLinks.add(subLink);
            restoreLink(set, subLink, newLink, n.getChildren().get(a));
		if (needsStringDefaults(subLink)) {
			addStringDefaults(subLink);
			// Records in the preset state that currency defaults were added.
			getClient().getUserSettings().getPresetState().setCurrencyDefaultsAdded(true);
		} 
		// When a cash type link is detected, the currencies it lacks are added and the JPY entry
		// is removed again.
		if (needsCashPreset(subLink)) {
			addMissingDefaults(subLink);
			removeJpy(subLink);
        }
    }		
        newLink.setSubTree(subLinks);
    }
    
    
    /**
     * True only for the type-level cash link (CASH with an empty symbol), and only while cash
     * settings are disabled.
     */
    private static boolean needsCashPreset(OrderDefaultLink item) {
        if (!getSettings().isEnabled()) {
            OrderDefault orderDefault = item.getOrderDefault();
            if (orderDefault != null && orderDefault.secType() == SecurityType.CASH) {
                if (Log.isEmpty(orderDefault.symbol()))
                    return true;
            }
        }
        return false;
    }
    
    
    private static void addMissingDefaults(OrderDefaultLink link) {
        // Adds an attached cash preset for each configured currency that is neither present nor
        // marked inactive.
        Set<String> missing = collectMissingNames(link);
        for (String currency : missing) {
            createDefault(link, currency, true);
        }
    }

    
    /**
     * Builds a cash preset whose type name and symbol are both the currency, taking its rank from
     * the given link. With attach false it stays detached and is only returned.
     */
    public static OrderDefault createDefault(OrderDefaultLink link, String currency, boolean attach) {
        Attributes defSet = Attributes.forType(SecurityType.CASH);
        OrderDefault defaultPreset = new OrderDefault(currency, currency, defSet);

        defaultPreset.setRank(link.getOrderDefault().rank());
        if (attach) {
            link.addSorted(defaultPreset);
        }
        return defaultPreset;
    }

    
    /**
     * Builds the preset against the cash link. With cash settings enabled it is also kept in the
     * temporary list that findMatchingLink and findLinkOrRoot consult.
     */
    public OrderDefault addCashPreset(String currency, boolean attach) {
        OrderDefault result = createDefault(getCashLink(), currency, attach);
        if (getSettings().isEnabled()) {
            m_temporaryCashPresets.add(result);
        }
        return result;
    }
    
    
    private OrderDefaultLink getCashLink() {
        // Finds the cash type link by strictly matching a fresh CASH preset against the tree.
        return findMatchingLink(new OrderDefault(SecurityType.CASH), LookupStrategy.STRICT);
    }
    
    
    // currencies that have no preset below the link yet
    private static Set<String> collectMissingNames(OrderDefaultLink link) {
        // Example: configured codes USD, EUR and JPY, an existing USD preset and EUR marked
        // inactive leave JPY.
        Set<String> existing = collectExistingNames(link);
        Set<String> all = new HashSet<String>(Arrays.asList(getClient().getConfiguration().getCurrencies().codes()));
        all.removeAll(existing);
        if (getClient().getUserSettings().getInactiveCurrencies() != null) {
        	all.removeAll(getClient().getUserSettings().getInactiveCurrencies());
        }
        return all;
    }
    
    
    private static Set<String> collectExistingNames(OrderDefaultLink link) {
        Set<String> names = new HashSet<String>();
        // Collects the non-empty symbols of the direct children only; children without a preset
        // are skipped.
        for (int i = 0, sz = link.getChildCount(); i < sz; i++) {
            OrderDefaultLink subLink = link.getChildAt(i);
            String name = (subLink.getOrderDefault() == null)
                ? null
                : subLink.getOrderDefault().symbol();
            if (Log.isNotEmpty(name)) {
                names.add(name);
            }
        }
        return names;
    }
    

    /**
     * True only for the type-level multi-currency preset (empty symbol), when currency defaults
     * are neither disabled nor already present and the config lists at least one currency.
     */
    public static boolean needsStringDefaults(OrderDefaultLink item) {
        if (item.getOrderDefault() != null &&
            item.getOrderDefault().secType() == SecurityType.MULTI_CURRENCY &&
            Log.isEmpty(item.getOrderDefault().symbol()))
        {
            if (getClient().getUserSettings().getPresetState().currencyDefaultsDisabled())
                return false;
            if (getClient().getUserSettings().getPresetState().hasCurrencyDefaults())
                return false;
            PresetConfig config = getClient().getPresetConfig();
            PresetDefinitions definitions = (config == null) ? null : config.getDefinitions();
            String[] self = (definitions == null) ? null : definitions.getCurrencies(SecurityType.MULTI_CURRENCY);
            return (self != null && self.length > 0);
        }
        return false;
    }

    
    /**
     * Adds a LOCAL_ONLY, user-untouched preset for each configured multi-currency code, each
     * taking the rank of the given link. A missing config adds nothing.
     */
    private static void addStringDefaults(OrderDefaultLink link) {
        PresetConfig cPresets = getClient().getPresetConfig();
        PresetDefinitions definitions = (cPresets == null) ? null : cPresets.getDefinitions();
        String[] self = (definitions == null) ? null : definitions.getCurrencies(SecurityType.MULTI_CURRENCY);
        if (self != null) {
            for (int i = 0; i < self.length; i++) {
                Attributes defSet = Attributes.forType(SecurityType.MULTI_CURRENCY);
                OrderDefault preset = new OrderDefault(SecurityType.MULTI_CURRENCY.toString(), self[i], defSet);
                preset.setRank(link.getOrderDefault().rank());
                preset.setState(State.LOCAL_ONLY);
                preset.setModifiedState(ModifiedState.UNTOUCHED_BY_USER);
                link.addSorted(preset);
            }
        }
    }
    

    
    /**
     * Rank 1 without preset sync; with sync it is -1 for a local-only session and 0 otherwise.
     */
    public static int getDefaultRank() {
        if (!getClient().isPresetSyncEnabled())
            return 1;
        return (getClient().getSession().isLocalOnly()) ? -1 : 0;
    }
    

    
    /**
     * Builds the built-in set: a root preset with no type or symbol, marked untouched, followed by
     * type links and, when a multi-currency link was created, its configured currency presets.
     */
    public static OrderDefaultSet createDefaultSet() {
        int defaultRank = getDefaultRank();
        OrderDefault root = new OrderDefault(null, null, Attributes.DEFAULT);
        OrderDefaultSet set = new OrderDefaultSet();
        set.m_orderDefaultRoot = new OrderDefaultLink(root);
        set.m_orderDefaultRoot.getOrderDefault().setRank(defaultRank);
        set.m_orderDefaultRoot.getOrderDefault().setModifiedState(ModifiedState.UNTOUCHED_BY_USER);
		OrderDefaultLink link = createDefaultLinks(defaultRank, set);
		if (link != null)
			addStringDefaults(link);
		return set;
    }

    
    private static OrderDefaultLink createDefaultLinks(int defaultRank, OrderDefaultSet set) {
        // Despite the variable name, filterTypes keeps the types that need a preset or have
        // configured currencies.
        SecurityType[] dontNeedPresets = filterTypes(SecurityType.all());
        OrderDefaultLink jpy = null, scy = null;
        for (int e = 0; e < dontNeedPresets.length; e++) {
            SecurityType type = dontNeedPresets[e];
            // EXCLUDED is skipped even when the filter keeps it.
            if (type != SecurityType.EXCLUDED) {
                OrderDefault preset = new OrderDefault(type);
                preset.setModifiedState(ModifiedState.UNTOUCHED_BY_USER);
                if (type == SecurityType.FUTURE) {
                    preset.setExchange("COMB");
                }
                // The cash and multi-currency links are appended with addChild and kept for the
                // later steps; every other type is inserted with addSorted.
                if (type == SecurityType.CASH) {
                    jpy = new OrderDefaultLink(preset, set.m_orderDefaultRoot);
                    set.m_orderDefaultRoot.addChild(jpy);
                    jpy.getOrderDefault().setRank(defaultRank);
                } else if (type == SecurityType.MULTI_CURRENCY) {
                    scy = new OrderDefaultLink(preset, set.m_orderDefaultRoot);
                    set.m_orderDefaultRoot.addChild(scy);
                    scy.getOrderDefault().setRank(defaultRank);
                } else {
                    preset.setRank(defaultRank);
                    set.m_orderDefaultRoot.addSorted(preset);
                }
                // Creating the PRIMARY link also hides the root preset and clears its exchange.
                if (type == SecurityType.PRIMARY) {
                    set.m_orderDefaultRoot.getOrderDefault().setState(State.HIDDEN);
                    set.m_orderDefaultRoot.getOrderDefault().setExchange((String)null);
                }
            }
        }
        // Per-currency cash presets are only built while cash settings are disabled; with them
        // enabled, addCashPreset creates them on demand.
        if (!getSettings().isEnabled() && jpy != null) {
            String[] allCurrencies = getClient().getConfiguration().getCurrencies().codes();
            for (int a = 0, sz1 = allCurrencies.length; a < sz1; a++) {
                String currencyCode = allCurrencies[a];
                Attributes cashSet = Attributes.forType(SecurityType.CASH);
                OrderDefault cashPreset = new OrderDefault(currencyCode, currencyCode, cashSet);
                cashPreset.setRank(defaultRank);
                jpy.addSorted(cashPreset);
            }
            removeJpy(jpy);
        }
        // Returns the multi-currency link, or null when that type was filtered out.
        return scy;
    }

    
    /**
     * Removes the child that indexOfName reports for "JPY"; a negative index means none, and
     * nothing is removed.
     */
    private static void removeJpy(OrderDefaultLink jpy) {
        int jpyIndex = jpy.indexOfName("JPY");
        if (jpyIndex >= 0)
            jpy.remove(jpyIndex);
    }

    
    private static SecurityType[] filterTypes(SecurityType[] dontNeedPresets) {
        List<SecurityType> dontNeedList = new ArrayList<SecurityType>();
        for (SecurityType secType : dontNeedPresets) {
            if (SecurityType.needsPreset(secType) || hasCashPreset(secType)) {
                dontNeedList.add(secType);
            }
        }
        return dontNeedList.toArray(new SecurityType[dontNeedList.size()]);
    }

    
    /**
     * True when the preset config defines a currency list for the type, even an empty one.
     */
    private static boolean hasCashPreset(SecurityType secType) {
        PresetConfig config = getClient().getPresetConfig();
        PresetDefinitions definitions = config == null ? null : config.getDefinitions();
        return definitions != null && definitions.getCurrencies(secType) != null;
    }
    

	/**
	 * The returned handle's destroy removes this same listener again.
	 */
	public AccountSearchListener addChangeListener(final NewsSection changeListener) {
		m_changeListeners.add(changeListener);
		return new AccountSearchListener() {
			public void destroy() {
				m_changeListeners.remove(changeListener);
			}
		};
	}    	
	
	
    /**
     * Returns 0 for an empty code and for a code with no stored size.
     */
    public synchronized int getCashDefaultSize(String ccy) {
        if (Log.isEmpty(ccy))
            return 0;
        return (m_cashDefaultSizes.containsKey(ccy)) ? m_cashDefaultSizes.get(ccy).intValue() : 0;
    }

    
    public void onHiddenDefault(OpenOrder order) {
        // Runs only when changeState reports a change to HIDDEN for a cash order whose preset has
        // a non-empty symbol. The preset then moves from the temporary list into the cash link.
        if (order.getOrderDefault().changeState(State.HIDDEN, false) && order.getSecType() == SecurityType.CASH) {
            String ccy = order.getOrderDefault().symbol();
            if (Log.isNotEmpty(ccy)) {
                getCashLink().addSorted(order.getOrderDefault()); // could be found by findMatchingLink()
                m_temporaryCashPresets.remove(order.getOrderDefault());
            }
        }
    }

    
    private void subscribeDefault(OrderDefault def) {
        // Registers a callback with the cash settings; each time it fires, applyQuantity copies
        // this preset's quantity onto its match.
        getSettings().subscribe(def, loader -> applyQuantity(def, loader));
    }
    
    
    /**
     * The preset is looked up again on every callback, so a preset removed since subscribing is
     * skipped. A match from the temporary list has its listed preset updated directly.
     */
    private void applyQuantity(OrderDefault def, PresetOrderLoader loader) {
        OrderDefaultLink link = findMatchingLink(def, OrderDefaultSet.LookupStrategy.STRICT);
        
        if (link != null) {
            OrderDefault linkDef = link.getOrderDefault();
            linkDef.setQuantity(def.quantity());
        }
    }

    
}
