package feature.clearing;

import feature.clearing.profiles.ClearingProfile;
import feature.clearing.profiles.ProfileItemResolver;
import feature.clearing.profiles.ProfileSpec;

import jalrotor.def.AccountSpec;

import norrivio.attribs.Clearing;

import java.util.Vector;

import jclient.Instrument2;
import jclient.ClientApp;
import jclient.OpenOrder;

import jfa.ValueMap;
import jfa.alias.AccountAlias;

import jfix.AccountRecord;

import jutils.Log;

import trader.common.tag.TagType;

import java.util.Arrays;
import java.util.List;
import jfix.SecurityType;

/**
 * Collection of static helper methods supporting clearing decisions and account handling.
 */
public class ClearingUtils {
    private static PrimaryResolverImpl primaryResolver;
    private static SecondaryResolverImpl secondaryResolver;
    private static TertiaryResolverImpl tertiaryResolver;
    private static QuaternaryResolverImpl quaternaryResolver;


    private static final String TAG_PREFIX = "T";
    private static final String NC_PREFIX = "NC";
    private static final String DNC_PREFIX = "DNC";
    private static final char G_MARKER = 'G';
    private static final char D_MARKER = 'D';

    private static ClientApp facade() {
        return ClientApp.df();
    }


    // =============================================================
    // ACCOUNT / ITEM HELPERS
    // =============================================================


    /**
     * Collects the names of the aliases that are not G-marked, preferring the alias name over the account id.
     */
    public static Vector<String> accountNames(ValueMap<AccountAlias> accounts) {
        // G-marked aliases are skipped based on getAccount(), even when the name returned for an
        // alias comes from getAlias().
        Vector aliases = accounts.a();
        Vector<String> names = new Vector<String>();
        for (int i = 0; i < aliases.size(); ++i) {
            AccountAlias alias = (AccountAlias) aliases.get(i);

            if (!isGMarked(alias.getAccount())) {
                String accountName = (Log.isEmpty(alias.getAlias()))
                                             ? alias.getAccount() : alias.getAlias();
                names.add(accountName);
            }
        }

        return names;
    }

    /**
     * Checks if the given account name is G-marked ('G' at the second or third position).
     *
     * @param accountID the account identifier
     * @return true if the account carries the 'G' marker
     */
    public static boolean isGMarked(String accountID) {
        // Only the first 'G' counts. "UG123" (index 1) and "DUG1" (index 2) are marked, but "GXG1"
        // is not, because indexOf returns 0.
        int indexOfG = Log.nullToEmpty(accountID).indexOf(G_MARKER);
        return indexOfG == 1 || indexOfG == 2;
    }

    public static boolean isFlagged(String account) {
        return AccountRecord.m(account);
    }

    public static boolean isNotFlagged(String account) {
        return AccountRecord.o(account);
    }

    /**
     * Checks whether the given account is unrestricted.
     *
     * <p>
     * An account is considered unrestricted unless it is:
     * <ul>
     *   <li>G-marked</li>
     *   <li>prefixed with {@code NC} or {@code DNC}</li>
     *   <li>prefixed with {@code T}</li>
     * </ul>
     *
     * @param accountID the account identifier
     * @return {@code true} if the account is unrestricted, otherwise {@code false}
     */
    public static boolean isUnrestricted(String accountID) {
        // Each check runs only while the account still counts as unrestricted, so the first
        // failing rule decides the result.
        boolean isClearingAccount = !isGMarked(accountID);
        if (isClearingAccount) {
            isClearingAccount = !isNoClearingPrefixed(accountID);
        }
        if (isClearingAccount) {
            isClearingAccount = !isTPrefixed(accountID);
        }

        return isClearingAccount;
    }

    /**
     * Removes the G-marker from the given account name.
     *
     * @param accountName the account name to process
     * @return the account name without G-marker, or the original if not G-modified
     */
    public static String removeGMarker(String accountName) {
        // The length guard keeps charAt(2) below in range.
        if (Log.isEmpty(accountName) || accountName.length() < 3) {
            return accountName;
        }

        // Position 1 is checked before position 2, so "UGG1" loses only the 'G' at index 1 and
        // becomes "UG1".
        if (accountName.charAt(1) == G_MARKER) {
            return accountName.substring(0, 1) + accountName.substring(2);
        } else if (accountName.charAt(2) == G_MARKER) {
            return accountName.substring(0, 2) + accountName.substring(3);
        }

        return accountName;
    }

    /**
     * Normalises a clearing account code.
     *
     * <p>
     * Rules applied:
     * <ul>
     *   <li>If account starts with {@code NC}, {@code DNC} or {@code T}, keep as-is</li>
     *   <li>Otherwise, insert the 'G' marker</li>
     * </ul>
     *
     * @param accountCode the raw clearing account code
     * @return the normalised clearing account code
     */
    public static String normalizeCode(String accountCode) {
        // Without this check, a "DNC" name would go through the 'D' rule in addGMarker and a "T"
        // name would become "TG...".
        if (isNoClearingPrefixed(accountCode) || isTPrefixed(accountCode)) {
            return accountCode;
        }

        return addGMarker(accountCode);
    }

    /**
     * Inserts the G-marker into a non-empty account name that is not G-marked yet.
     * Accounts starting with 'D' get the marker at the third position, all others at the second.
     *
     * @param account the account name
     * @return the marked account name, or the original one
     */
    public static String addGMarker(String account) {

        // A name that already has 'G' at index 1 or 2 comes back unchanged, so repeated calls add
        // the marker only once.
        if (Log.isNotEmpty(account) && !isGMarked(account)) {

            // This mirrors removeGMarker: "DU1" becomes "DUG1" and "U123" becomes "UG123".
            if (account.charAt(0) == D_MARKER) {
                return account.substring(0, 2) + G_MARKER + account.substring(2);
            }
            return account.substring(0, 1) + G_MARKER + account.substring(1);
        }
        return account;
    }

    /**
     * Checks if the given account is a T account.
     *
     * @param accountID the account identifier
     * @return true if account starts with 'T'
     */
    public static boolean isTPrefixed(String accountID) {
        return Log.nullToEmpty(accountID).startsWith(TAG_PREFIX);
    }

    /**
     * Checks if the given account is a NC or DNC account.
     *
     * @param accountID the account identifier
     * @return true if account starts with 'NC' or 'DNC'
     */
    public static boolean isNoClearingPrefixed(String accountID) {
        // "DNC" is checked separately because it does not start with "NC".
        return Log.nullToEmpty(accountID).startsWith(NC_PREFIX) || Log.nullToEmpty(accountID).startsWith(DNC_PREFIX);
    }

    // ============================================================
    // ORDER HELPERS
    // ============================================================


    public static String withAllPrefix(String baseText, boolean isAllValue) {


        if (isAllValue) {
            // A value such as "Acct" becomes "All (Acct)".
            return new StringBuilder().append("All")
                                   .append(" (")
                                   .append(baseText)
                                   .append(")")
                                   .toString();
        }
        return baseText;

    }

    static ClientApp facadeAccessor() {
        return facade();
    }

    /**
     * Replaces the clearing with a plain IB clearing when its code is "IB".
     *
     * @param order the order to check and update if needed
     */
    public static final void clearIbIfSet(OpenOrder order) {
        if (Log.areEqual(order.getClearing().getFirm(), "IB")) {
            order.setClearing(Clearing.of(null, "IB"));
        }
    }

    /**
     * Copies account spec from the source clearing item into the destination clearing item.
     *
     * @param dst the destination clearing item
     * @param src the source clearing item
     */
    public static void copyAccount(AccountSink dst,
            ClearingItem src) {
        AccountSpec acc = src.findAccountSpec(src.getAccountId());
        // When the lookup finds nothing, a new spec is built from src.getAccountId(). The label is
        // taken only from an AccountClearingItem and is null for every other source.
        if (acc == null) {
            final String accountName = src instanceof AccountClearingItem ?
                                               ((AccountClearingItem) src).getAccountLabel() :
                                               null;

            acc = new AccountSpec(src.getAccountId(),
                    accountName);
        }

        dst.setClearing(src.getClearing(),
                src.getFallbackName(),
                acc,
                src.getDisplayName(),
                src.getAccountRef(),
                false);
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

    /** True once the clearing resolvers of the session can be had. */
    public static boolean isAvailable() {
        return getPrimaryResolver() != null;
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
        String clearAccount = account.getAccountSpec().getFixValue();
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
                                itemDescription = mask.getDisplayName();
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
                item = resolver == null ? null : account.getResolver().find(account.getAccountSpec().getFixValue(), context, account.getAccountCode());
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
            bl = ClearingUtils.isGMarked(accountId);
        }
        if (bl) {
            String stripped = ClearingUtils.removeGMarker(accountId);
            if (ClearingUtils.hasAccountForSymbol(context, stripped)) {
                return stripped;
            }
            if (mode != null) {
                return null;
            }
        }
        String normalized = ClearingUtils.normalizeCode(accountId);
        if (ClearingUtils.hasAccountForSymbol(context, normalized)) {
            return normalized;
        }
        return null;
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

    /** As hasClearingType, for an instrument of any kind: one that is no Instrument2 has none. */
    public static boolean supportsClearing(jclient.Instrument instr) {
        return instr instanceof Instrument2 && hasClearingType((Instrument2) instr);
    }

}
