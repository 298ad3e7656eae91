package feature.clearing;

import feature.clearing.profiles.ClearingProfile;
import feature.clearing.profiles.ProfileItemResolver;
import feature.clearing.profiles.ProfileSpec;

import jalrotor.def.AccountSpec;
import jalrotor.def.MoneyMasterPTAAccountSpec;
import jalrotor.def.WealthManagerPTAAccountSpec;

import norrivio.attribs.Clearing;
import norrivio.attribs.ClearingAttrib;

import java.util.Arrays;
import java.util.List;
import java.util.StringTokenizer;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;

import jfa.groups.ListOfAccts;

import jfix.AccountRecord;
import jfix.SecurityType;

import belvalio.OrderDefault;

import jutils.Log;

import trader.common.OrderClassifier;
import trader.common.tag.TagType;
import trader.order.OrderOrigin;

public class ClearingUtils {
    private static PrimaryResolverImpl primaryResolver;
    private static SecondaryResolverImpl secondaryResolver;
    private static TertiaryResolverImpl tertiaryResolver;
    private static QuaternaryResolverImpl quaternaryResolver;

    private static ClientApp facade() {
        return ClientApp.instance();
    }

    public static AccountResolver getPrimaryResolver() {
        int[] mode = ClearingKey.getCache();
        PrimaryResolverImpl resolver = primaryResolver;
        if (mode == null) {
            return resolver;
        }
        if (resolver == null) {
            primaryResolver = new PrimaryResolverImpl();
        }
        resolver = primaryResolver;
        
        return resolver;
    }

    public static AccountResolver getSecondaryResolver() {
        int[] mode = ClearingKey.getCache();
        SecondaryResolverImpl resolver = secondaryResolver;
        if (mode == null) {
            return resolver;
        }
        if (resolver == null) {
            secondaryResolver = new SecondaryResolverImpl();
        }
        resolver = secondaryResolver;
        
        return resolver;
    }

    public static AccountResolver getTertiaryResolver() {
        int[] mode = ClearingKey.getCache();
        TertiaryResolverImpl resolver2 = tertiaryResolver;
        if (mode == null) {
            return resolver2;
        }
        if (resolver2 == null) {
            tertiaryResolver = new TertiaryResolverImpl();
        }
        resolver2 = tertiaryResolver;
        return resolver2;
    }

    public static AccountResolver getQuaternaryResolver() {
        int[] mode = ClearingKey.getCache();
        QuaternaryResolverImpl s = quaternaryResolver;
        if (mode == null) {
            return s;
        }
        if (s == null) {
            quaternaryResolver = new QuaternaryResolverImpl();
        }
        s = quaternaryResolver;
        
        return s;
    }

    public static void resetResolvers() {
        primaryResolver = null;
        secondaryResolver = null;
        tertiaryResolver = null;
        quaternaryResolver = null;
    }

    /**
     * Builds the label from the profile specs carried by the order defaults.
     */
    public static String resolveClearingLabel(AccountContext account, OrderContext orderDefaults) {
        return buildClearingLabel(account, orderDefaults.getProfileSpecs());
    }

    /**
     * Checks run in a fixed order: a preset account, then a "None" clearing, then a PTA clearing,
     * then a composite clearing without a named profile, then a single resolved item. Returns null
     * when no item can be resolved.
     */
    public static String buildClearingLabel(AccountContext account, ProfileSpec[] params) {
        int[] mode = ClearingKey.getCache();
        if (mode != null && account.isPreset()) {
            return TagType.PRESET_LABEL.getText();
        }
        Clearing context = account.getClearing();
        boolean noProfile;
        if (mode != null && context == null) {
            noProfile = Log.isEmpty(account.getProfileName());
        } else {
            noProfile = context.isNone();
            if (mode != null) {
                if (noProfile) {
                    return TagType.NONE_LABEL.getText();
                }
                noProfile = context.isPta();
                if (noProfile) {
                    return "PTA";
                }
                noProfile = Log.isEmpty(account.getProfileName());
            }
        }
        ClearingProfile profile = noProfile ? null : ClientApp.instance().clearingManager().profiles().findProfile(account.getProfileName());
        String clearAccount = account.getContract().getFixValue();
        // A composite clearing with no matching profile is described part by part rather than as
        // one resolved item.
        if ((mode == null || context != null) && context.isComposite() && profile == null) {
            if (params != null) {
                // Joins the non-empty description of each profile with "/".
                StringBuilder ret = new StringBuilder();
                ProfileSpec[] profileSpecArray = params;
                int n = profileSpecArray.length;
                int n2 = 0;
                while (true) {
                    if (n2 < n) {
                        ProfileSpec profileSpec = profileSpecArray[n2];
                        Clearing mask = profileSpec.getClearing();
                        // The resolver for this profile is queried only when it differs from the
                        // account's own resolver. Otherwise the text falls back to the mask's
                        // code, or to its description when the code is empty.
                        AccountResolver resolver = account.getResolver().forProfile(profileSpec);
                        String itemDescription = null;
                        if (mode == null) {
                            break;
                        }
                        if (resolver != account.getResolver()) {
                            ClearingItem item = resolver.find(clearAccount, mask, account.getAccountCode());
                            itemDescription = item == null ? null : item.describeStatus();
                        }
                        if (itemDescription == null) {
                            if (mask.isBlank()) {
                                itemDescription = "";
                            } else if (Log.isEmpty(mask.getCode())) {
                                itemDescription = mask.getDescription();
                            } else {
                                itemDescription = mask.getCode();
                            }
                        }
                        // Empty parts are dropped, so descriptions "A", "" and "B" give "A/B".
                        if (Log.isNotEmpty(itemDescription)) {
                            if (ret.length() != 0) {
                                ret.append("/");
                            }
                            ret.append(itemDescription);
                        }
                        n2++;
                        continue;
                    }
                    // If every part is empty, the joined text is discarded and the default label
                    // is returned instead.
                    if (mode != null && ret.length() <= 0) {
                        break;
                    }
                    return ret.toString();
                }
            }
            return TagType.DEFAULT_LABEL.getText();
        }
        ClearingItem item = null;
        if (profile != null) {
            // A named profile is resolved through its allocation settings first. The clearing mask
            // is only consulted when that yields nothing.
            item = ProfileItemResolver.resolve(clearAccount, account.getAllocationKey(), account.getProfileName(), account.getResolver(), account.getAllocationOptions());
        }
        if (mode != null) {
            if (item == null) {
                AccountResolver resolver = account.getResolver();
                item = resolver == null ? null : account.getResolver().find(account.getContract().getFixValue(), context, account.getAccountCode());
            }
            if (item == null) {
                return null;
            }
        }
        return item.describeStatus();
    }

    public static boolean hasAccountForSymbol(AccountContext accountContext, String accountId) {
        return ClearingUtils.containsAccount(accountContext.getResolver(), accountContext.getClearing(), accountId, accountContext.getAccountCode());
    }

    public static boolean containsAccount(AccountResolver accountResolver, Clearing masks, String accountId, String accountCode) {
        ClearingItem resolved = accountResolver.find(accountId, masks, accountCode);
        return resolved != null;
    }

    public static boolean isEligibleForClearing(AccountContext context) {
        int[] mode = ClearingKey.getCache();
        // An empty account code with more than one resolver account qualifies on its own, before
        // any symbol checks.
        if (ClearingUtils.hasMultipleTraderAccounts(context)) {
            return true;
        }
        if (mode == null) {
            return false;
        }
        if (ClearingUtils.matchesPrimaryCriteria(context)) {
            return true;
        }
        // This differs from isEligibleForSingleClearing only in the last check: it needs more than
        // one matching account rather than at least one.
        return ClearingUtils.matchesSecondaryCriteria(context) || ClearingUtils.hasMultipleAccounts(context);
    }

    public static boolean isEligibleForSingleClearing(AccountContext context) {
        int[] mode = ClearingKey.getCache();
        if (ClearingUtils.hasMultipleTraderAccounts(context)) {
            return true;
        }
        if (mode == null) {
            return false;
        }
        if (ClearingUtils.matchesPrimaryCriteria(context)) {
            return true;
        }
        return ClearingUtils.matchesSecondaryCriteria(context) || ClearingUtils.hasAnyAccount(context);
    }

    private static boolean hasMultipleAccounts(AccountContext context) {
        int[] mode = ClearingKey.getCache();
        List<AccountListItem> matchingAccounts = context.getResolver().findAccounts(context.getContract().getFixValue(), Log.isNotEmpty(context.getAccountCode()));
        int size = matchingAccounts.size();
        // The count is collapsed to 1 or 0 so that the low-bit test below means "more than one".
        // For example, 2 becomes 1, which is true, and 1 becomes 0, which is false.
        if (mode != null) {
            size = size > 1 ? 1 : 0;
        }
        return (size & 1) != 0;
    }

    private static boolean hasAnyAccount(AccountContext context) {
        int[] mode = ClearingKey.getCache();
        List<AccountListItem> filteredAccounts = context.getResolver().findAccounts(context.getContract().getFixValue(), Log.isNotEmpty(context.getAccountCode()));
        int size = filteredAccounts.size();
        // Collapses any positive count to 1, so the low-bit test means "at least one". For
        // example, 4 becomes 1, which is true.
        if (mode != null) {
            size = size > 0 ? 1 : 0;
        }
        return (size & 1) != 0;
    }

    private static boolean matchesPrimaryCriteria(AccountContext context) {
        int[] mode = ClearingKey.getCache();
        boolean result = ClearingUtils.isSpecialSymbol(context);
        if (mode == null) {
            return result;
        }
        return result && ClearingUtils.isNotRestricted(context) && ClearingUtils.hasMultipleAccountsByGroup(context);
    }

    private static boolean matchesSecondaryCriteria(AccountContext context) {
        int[] mode = ClearingKey.getCache();
        boolean result = ClearingUtils.isSpecialSymbol(context);
        if (mode == null) {
            return result;
        }
        // Requires a preset account whose allocation list resolves to exactly one account.
        return result && ClearingUtils.isNotRestricted(context) && ClearingUtils.hasExactlyOneAccount(context) && context.isPreset();
    }

    private static boolean hasExactlyOneAccount(AccountContext context) {
        int[] mode = ClearingKey.getCache();
        ListOfAccts accounts = facade().accountManager().getAccountList(context.getAccountCode());
        // The account list is looked up by the context's account code. The flag passed is true
        // only when that code is empty.
        List<AccountListItem> resolvedAccounts = context.getResolver().findAccounts(accounts, Log.isEmpty(context.getAccountCode()));
        int size = resolvedAccounts.size();
        if (mode != null) {
            size = size == 1 ? 1 : 0;
        }
        return (size & 1) != 0;
    }

    private static boolean hasMultipleAccountsByGroup(AccountContext context) {
        int[] mode = ClearingKey.getCache();
        ListOfAccts accounts = facade().accountManager().getAccountList(context.getAccountCode());
        List<AccountListItem> resolvedAccounts = context.getResolver().findAccounts(accounts, Log.isEmpty(context.getAccountCode()));
        int size = resolvedAccounts.size();
        if (mode != null) {
            size = size > 1 ? 1 : 0;
        }
        return (size & 1) != 0;
    }

    private static boolean isNotRestricted(AccountContext context) {
        int[] mode = ClearingKey.getCache();
        boolean restricted = facade().accountManager().isRestricted(context.getAccountCode());
        if (mode != null) {
            // The manager reports "restricted", so the value is inverted to match this method's
            // name.
            restricted = !restricted;
        }
        return restricted;
    }

    private static boolean isSpecialSymbol(AccountContext context) {
        int[] mode = ClearingKey.getCache();
        boolean result = AccountRecord.isSpecial(context.getContract().getFixValue());
        if (mode == null) {
            return result;
        }
        // A contract also counts as special when either check flags it.
        return result || Log.isSpecialContract(context.getContract());
    }

    private static boolean hasMultipleTraderAccounts(AccountContext context) {
        int[] mode = ClearingKey.getCache();
        boolean result = Log.isEmpty(context.getAccountCode());
        if (mode == null) {
            return result;
        }
        if (!result) {
            return false;
        }
        int n = context.getResolver().accountCount();
        // Only an empty account code can qualify, and only when the resolver holds two or more
        // accounts.
        return n > 1;
    }

    public static boolean isClearingOrder(OpenOrder order) {
        boolean isEligibleOrder = ClearingUtils.isClearingEligibleOrder(order);
        return ClearingUtils.checkClearingOrder(order, isEligibleOrder);
    }

    public static boolean checkClearingOrder(OpenOrder order, boolean isEligibleOrder) {
        int[] mode = ClearingKey.getCache();
        // Only orders whose clearing attribute is AUTO are populated. Every other setting returns
        // false without touching the order.
        if (mode != null && order.attributes().getClearingAttrib() != ClearingAttrib.AUTO) {
            return false;
        }
        // The order serves both as the lookup context and as the sink that receives the account.
        return ClearingUtils.populateAccountInternal(order, order, isEligibleOrder, OrderClassifier.DEFAULT.isAccountSpecific(order.getOrderType()), order.ignoresGMarker());
    }

    public static boolean populateAccount(AccountContext context, AccountSink target) {
        return ClearingUtils.populateAccountInternal(context, target, true, true, false);
    }

    public static boolean populateAccountWithFlags(AccountContext context, AccountSink target, boolean includeItem, boolean includeSpec) {
        return ClearingUtils.populateAccountInternal(context, target, includeItem, includeSpec, false);
    }

    // Tries each lookup in turn until one yields a clearing item, then hands it to the target.
    private static boolean populateAccountInternal(AccountContext context, AccountSink target, boolean includeItem, boolean includeSpec, boolean ignoreGMarker) {
        int[] mode = ClearingKey.getCache();
        String itemId = context.getContract().getFixValue();
        String itemCode = includeSpec ? context.getAccountCode() : "";
        boolean result = context.getResolver().contains(itemId);
        // The id is rewritten only when the resolver does not already know it, no account code is
        // in play, and the G marker is not ignored. A G-marked id then loses its marker; any other
        // id is normalized.
        if (mode == null || !result && Log.isEmpty(itemCode) && !ignoreGMarker) {
            if (mode != null) {
                result = ClearingCodes.isGMarked(itemId);
            }
            itemId = result ? ClearingCodes.removeGMarker(itemId) : ClearingCodes.normalizeCode(itemId);
        }
        ClearingItem info = null;
        boolean hosted = context.getContract().isPrimaryHosted();
        // Hosted items are checked in priority order: primary, then secondary, then tertiary.
        if (mode != null) {
            if (hosted) {
                info = ClearingHost.primaryItem();
            } else if (context.getContract().isSecondaryHosted()) {
                info = ClearingHost.secondaryItem();
            } else if (context.getContract().isTertiaryHosted()) {
                info = ClearingHost.tertiaryItem();
            }
        } else if (hosted) {
            info = ClearingHost.tertiaryItem();
        }
        // A contract with a model code is looked up by its raw FIX value against "IB" and "All".
        // This replaces any hosted item chosen above.
        if (mode == null || context.getContract().getModelCode() != null) {
            info = context.getResolver().lookup(context.getContract().getFixValue(), "", "IB", "All");
        }
        if (mode != null && info == null) {
            info = context.getResolver().find(itemId, context.getClearing(), itemCode);
        }
        boolean skipId;
        if (info == null) {
            skipId = ignoreGMarker;
            // When the G marker is ignored, an exact-id match is tried before any default.
            if (mode != null) {
                if (skipId) {
                    info = context.getResolver().findExact(itemId);
                }
                skipId = includeItem;
            }
        } else {
            skipId = includeItem;
        }
        // When includeItem is set, the default lookups below receive null instead of the id.
        String normalizedId = skipId ? null : itemId;
        ClientApp app = facade();
        if (mode != null) {
            if (info == null) {
                info = app.clearingManager().defaults().resolveDefault(context, normalizedId);
            }
            if (info == null) {
                info = context.getResolver().findDefault(normalizedId);
            }
            if (info == null) {
                info = context.getResolver().lookup(itemId, "", "IB", itemCode);
            }
            if (info == null) {
                info = context.getResolver().lookup(itemId, "", "PTA", itemCode);
            }
            // Last resort. With an account code, the first account in its allocation list is used.
            // If the list is empty, an item is created: a full item for priority 30 (an allocation
            // profile), a default item otherwise. Without a code, the resolver's items are scanned
            // for one whose code equals the id.
            if (info == null) {
                if (Log.isNotEmpty(itemCode)) {
                    ListOfAccts accounts = app.accountManager().getAccountList(itemCode);
                    List<AccountListItem> list = context.getResolver().findAccounts(accounts, Log.isEmpty(itemCode));
                    if (list.size() != 0) {
                        info = list.get(0).toClearingItem(itemCode, getClearingPriority(itemCode));
                    } else if (getClearingPriority(itemCode) == 30) {
                        info = ClearingItemFactory.create(itemCode, getClearingPriority(itemCode));
                    } else {
                        info = ClearingItemFactory.createDefault(itemCode);
                    }
                } else {
                    for (int n = 0; n < context.getResolver().itemCount(); n++) {
                        ClearingItem candidate = context.getResolver().getItem(n);
                        if (Log.areEqual(candidate.getCode(), itemId)) {
                            info = candidate;
                            break;
                        }
                    }
                }
            }
            if (info == null) {
                return false;
            }
        }
        AccountSpec spec;
        boolean moneyMasterAccount = info instanceof MoneyMasterAccountType;
        if (mode != null) {
            // The PTA-specific specs are used only when the feature flag is on. Otherwise a plain
            // AccountSpec is built.
            if (moneyMasterAccount && app.features().isPtaAccountSpecEnabled()) {
                spec = new MoneyMasterPTAAccountSpec(info.getCode(), context.getContract().getModelCode());
            } else if (info instanceof WealthManagerAccountType && app.features().isPtaAccountSpecEnabled()) {
                spec = new WealthManagerPTAAccountSpec(info.getCode(), context.getContract().getModelCode());
            } else {
                spec = new AccountSpec(info.getCode(), context.getContract().getModelCode());
            }
        } else {
            if (moneyMasterAccount) {
                spec = new WealthManagerPTAAccountSpec(info.getCode(), context.getContract().getModelCode());
            }
            spec = new AccountSpec(info.getCode(), context.getContract().getModelCode());
        }
        boolean avgCost = "AVGCOST".equals(context.getCostMethod());
        if (mode == null) {
            return avgCost;
        }
        // Unless the cost method is AVGCOST, a specific account the registry does not know is
        // replaced by AccountSpec.NONE, so no unknown account reaches the target.
        if (!avgCost && spec.isSpecific() && !app.accountRegistry().isKnownAccount(spec.getAccountCode())) {
            spec = AccountSpec.NONE;
        }
        target.setAccount(info.getKey(), info.getLabel(), spec, info.getDefaultValue(), info.getDetails(), true);
        return true;
    }

    public static boolean isClearingEligibleOrder(OpenOrder order) {
        int[] mode = ClearingKey.getCache();
        // Disabled clearing, locked clearing and enabled fixed accounts each block eligibility.
        // External orders are never eligible.
        boolean blocked = facade().isClearingDisabled();
        if (mode != null) {
            if (blocked) {
                return false;
            }
            if (facade().isClearingLocked()) {
                return false;
            }
            blocked = facade().isFixedAccountsEnabled();
        }
        return !blocked && order.getOrigin() != OrderOrigin.EXTERNAL;
    }

    // 30 for an allocation profile, 20 for "All" or an allocation group, 7777 otherwise.
    public static int getClearingPriority(String code) {
        if (facade().accountManager().allocationProfiles().getProfile(code) != null) {
            return 30;
        }
        if ("All".equals(code) || facade().accountManager().allocationGroups().getGroup(code) != null) {
            return 20;
        }
        return 7777;
    }

    public static String resolveClearingSymbol(AccountContext context, String accountId) {
        // Candidates are tried in order: the id as given, then the id without its G marker, then
        // the normalized id. A G-marked id whose stripped form is unknown yields null without
        // trying normalization.
        int[] mode = ClearingKey.getCache();
        boolean bl = ClearingUtils.hasAccountForSymbol(context, accountId);
        if (mode != null) {
            if (bl) {
                return accountId;
            }
            bl = ClearingCodes.isGMarked(accountId);
        }
        if (bl) {
            String stripped = ClearingCodes.removeGMarker(accountId);
            if (ClearingUtils.hasAccountForSymbol(context, stripped)) {
                return stripped;
            }
            if (mode != null) {
                return null;
            }
        }
        String normalized = ClearingCodes.normalizeCode(accountId);
        if (ClearingUtils.hasAccountForSymbol(context, normalized)) {
            return normalized;
        }
        return null;
    }

    /**
     * Returns "" for a "None" or suppressed clearing. Otherwise it takes the order-default value
     * when the clearing uses it, then the resolved item's default value. The result may stay null.
     */
    public static String getClearingDefault(AccountContext context, OrderDefault orderDefault) {
        int[] mode = ClearingKey.getCache();
        String result = null;
        Clearing reqType = context.getClearing();
        boolean enabled;
        if (mode != null && reqType == null) {
            enabled = facade().isFixedAccountsEnabled();
        } else {
            enabled = reqType.isNone();
            if (mode != null) {
                if (enabled) {
                    return "";
                }
                if (reqType.isSuppressed()) {
                    return "";
                }
                enabled = facade().isFixedAccountsEnabled();
            }
        }
        if (enabled) {
            if ((mode == null || reqType != null) && reqType.usesOrderDefault()) {
                if (mode == null || orderDefault != null) {
                    result = orderDefault.getClearing().getValue();
                }
            }
            if (mode == null) {
                return result;
            }
            if (Log.isEmpty(result)) {
                AccountResolver resolver = context.getResolver();
                if (resolver != null) {
                    if (reqType == null) {
                        return result;
                    }
                    if (!reqType.isBlank()) {
                        ClearingItem item = resolver.find(context.getContract().getFixValue(), reqType, context.getAccountCode());
                        if (item == null) {
                            return result;
                        }
                        // A restricted or optional item with no default value leaves the earlier
                        // result unchanged.
                        boolean skipDefault = (item.isRestricted() || item.isOptional()) && Log.isEmpty(item.getDefaultValue());
                        if (!skipDefault) {
                            result = item.getDefaultValue();
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * With fixed accounts enabled, this returns true for two or more items, or for exactly one
     * item that is not the default. Zero items or a single default item give false.
     */
    public static boolean isSingleAccountOrder(OpenOrder order) {
        int[] mode = ClearingKey.getCache();
        if (facade().isFixedAccountsEnabled()) {
            AccountResolver resolver = order.getResolver();
            if (mode != null) {
                // A missing resolver means there are no items, so the result is false.
                if (resolver == null) {
                    return false;
                }
                resolver = order.getResolver();
            }
            int n = resolver.itemCount();
            if (mode == null) {
                return (n & 1) != 0;
            }
            if (n <= 0) {
                return false;
            }
            if (order.getResolver().itemCount() != 1) {
                return true;
            }
            if (!order.getResolver().getItem(0).isDefault()) {
                return true;
            }
        }
        return false;
    }

    private static RequestList createPrimaryRequests() {
        RequestList requests = new RequestList();
        int[] mode = ClearingKey.getCache();
        ClientApp app = facade();
        // When the front end is unavailable, an empty list is returned and no request is sent.
        if (mode != null) {
            if (!app.isFeAvailable()) {
                return requests;
            }
            app = facade();
        }
        app.frontEnd().requestPrimaryItems(ClearingUtils.wrapRequests(requests));
        return requests;
    }

    private static RequestList createSecondaryRequests() {
        int[] mode = ClearingKey.getCache();
        RequestList requests = new RequestList();
        ClientApp app = facade();
        if (mode != null) {
            if (!app.isFeAvailable()) {
                return requests;
            }
            app = facade();
        }
        app.frontEnd().requestSecondaryItems(ClearingUtils.wrapRequests(requests));
        return requests;
    }

    private static RequestList createTertiaryRequests() {
        int[] mode = ClearingKey.getCache();
        RequestList requests = new RequestList();
        ClientApp app = facade();
        if (mode != null) {
            if (!app.isFeAvailable()) {
                return requests;
            }
            app = facade();
        }
        app.frontEnd().requestSecondaryItems(ClearingUtils.wrapRequests(requests));
        return requests;
    }

    /**
     * Adapts the list to the callback type the front-end request methods take.
     */
    protected static twslaunch.jutils.Callback wrapRequests(RequestList list) {
        return new RequestWrapper(list);
    }

    private static RequestList createQuaternaryRequests() {
        RequestList requests = new RequestList();
        int[] mode = ClearingKey.getCache();
        ClientApp app = facade();
        if (mode != null) {
            if (!app.isFeAvailable()) {
                return requests;
            }
            app = facade();
        }
        // Unlike the other creators, this one registers a RequestListener rather than the wrapped
        // callback.
        app.frontEnd().requestAllItems(new RequestListener(requests));
        return requests;
    }

    /**
     * Adds the clearing keys to request for one code. A G-marked code gets an "Away" key. The
     * composite-account key is added for unmarked codes, and for marked codes only when the front
     * end is enabled.
     */
    private static void addClearingRequests(RequestList requests, String code) {
        int[] mode = ClearingKey.getCache();
        boolean feEnabled = facade().isFeAvailable();
        // Front-end availability is refined by the front end's own enabled flag. The extra ids
        // below are skipped when it is off.
        if (mode != null && feEnabled) {
            feEnabled = facade().frontEnd().isFeEnabled();
        }
        boolean isG = ClearingCodes.isGMarked(code);
        boolean computeCompAcct = facade().isComputeCompAcct();
        if (mode != null) {
            if (isG) {
                ClearingKey key = new ClearingKey(code, Log.DEFAULT_ID, "Away", false, false, "");
                requests.add(key);
            }
            if (computeCompAcct && !isG) {
                ClearingKey key = new ClearingKey(code, Log.DEFAULT_ID, "", true, false, "");
                requests.add(key);
            }
            if (computeCompAcct && isG && feEnabled) {
                ClearingKey key = new ClearingKey(code, Log.DEFAULT_ID, "", true, false, "");
                requests.add(key);
            }
            if (!feEnabled) {
                return;
            }
        }
        // Each non-empty comma-separated extra id adds one key, using the id as both fields.
        // StringTokenizer skips empty tokens, so "a,,b" adds keys for "a" and "b".
        if (isG && facade().getExtraClearingIds() != null) {
            StringTokenizer st = new StringTokenizer(facade().getExtraClearingIds(), ",");
            do {
                if (!st.hasMoreTokens()) {
                    return;
                }
                String id = st.nextToken();
                if (Log.isNotEmpty(id)) {
                    requests.add(new ClearingKey(code, id, id, false, false, ""));
                }
            } while (mode != null);
        }
    }

    /**
     * True for a CLEARABLE instrument, or for a combo whose first leg is CLEARABLE or
     * CLEARABLE_LEG_ONLY. Only leg 0 is examined, and a combo with no legs is false.
     */
    public static boolean hasClearingType(Instrument2 instr) {
        int[] mode = ClearingKey.getCache();
        List<SecurityType> secTypes2 = Arrays.asList(SecurityType.CLEARABLE, SecurityType.CLEARABLE_LEG_ONLY);
        boolean matches = SecurityType.CLEARABLE.equals(instr.getSecType());
        if (mode != null && !matches) {
            if (!instr.isCombo()) {
                return false;
            }
            // Guards getLeg(0) against a combo that has no legs.
            if (instr.getLegs().legCount() <= 0) {
                return false;
            }
            return secTypes2.contains(instr.getLegs().getLeg(0).getSecType());
        }
        return matches;
    }

    /**
     * Package-level entry points to the private request builders.
     */
    static RequestList getTertiaryRequests() {
        return ClearingUtils.createTertiaryRequests();
    }

    static RequestList getPrimaryRequests() {
        return ClearingUtils.createPrimaryRequests();
    }

    static RequestList getSecondaryRequests() {
        return ClearingUtils.createSecondaryRequests();
    }

    static void addClearingRequestsFor(RequestList requests, String code) {
        ClearingUtils.addClearingRequests(requests, code);
    }

    static RequestList getQuaternaryRequests() {
        return ClearingUtils.createQuaternaryRequests();
    }
}
