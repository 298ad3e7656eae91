package feature.clearing;

import feature.clearing.profiles.ProfileSpec;

import jalrotor.def.AccountSpec;

import norrivio.attribs.Clearing;
import norrivio.attribs.ClearingAttrib;
import norrivio.attribs.DoNotAutoClosePositions;
import norrivio.attribs.holder.SideHolder;

import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import jclient.OrderCreator;
import jclient.Instrument2;
import jclient.ClientApp;
import jclient.OpenOrder;
import jclient.PositionModel;

import jalrorio.ComboLeg;
import jalrorio.SecurityTypes;

import jfa.ValueMap;
import jfa.alias.AccountAlias;
import jfa.allocations.AllocationParams;
import jfa.groups.Group;

import jfix.AccountDetails;
import jfix.AccountRecord;

import jibtypes.OrderType;

import belvalio.OrderDefault;

import jutils.Log;

import optionmodel.order.OrderSideMode;

import trader.common.InstrumentChecks;
import trader.common.tag.TagType;
import trader.order.OrderRules;
import trader.order.OrderTypeChecks;

/**
 * Collection of static helper methods supporting clearing decisions and account handling.
 */
public class ClearingUtils {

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
        // G-marked aliases are skipped based on a_11(), even when the name returned for an alias
        // comes from c_3().
        Vector aliases = accounts.a();
        Vector<String> names = new Vector<String>();
        for (int i = 0; i < aliases.size(); ++i) {
            AccountAlias alias = (AccountAlias) aliases.get(i);

            if (!isGMarked(alias.a_11())) {
                String accountName = (Log.c(alias.c_3()))
                                             ? alias.a_11() : alias.c_3();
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
        int indexOfG = Log.a(accountID).indexOf(G_MARKER);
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
        if (Log.c(accountName) || accountName.length() < 3) {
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
        if (Log.e(account) && !isGMarked(account)) {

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
        return Log.a(accountID).startsWith(TAG_PREFIX);
    }

    /**
     * Checks if the given account is a NC or DNC account.
     *
     * @param accountID the account identifier
     * @return true if account starts with 'NC' or 'DNC'
     */
    public static boolean isNoClearingPrefixed(String accountID) {
        // "DNC" is checked separately because it does not start with "NC".
        return Log.a(accountID).startsWith(NC_PREFIX) || Log.a(accountID).startsWith(DNC_PREFIX);
    }

    // ============================================================
    // ORDER HELPERS
    // ============================================================

    public static void setClearingSide(OpenOrder order) {
        OrderType side = order.x().di();
        // No side rule is installed when the side is null or f_2.
        boolean setClearingSide = side != null && side != OrderType.f_2;
        if (setClearingSide) {
            SideHolder.a(order, order, new ClearingSideRule(order, side), OrderSideMode.b);
        }
    }

    /**
     * Builds allocation parameters for the given order and instrument.
     *
     * @param instrument the instrument
     * @param entry      the order entry
     * @return the AllocationParams
     */
    public static AllocationParams buildAllocation(Instrument2 instrument,
            OrderCreator entry) {
        ClientApp clientApp = facade();
        AllocationParams allocationParams = entry.N();

        // When entry.am() is true, the entry's own allocation is returned without any changes, and
        // it may be null.
        if (!entry.am()) {
            // The allocation stays null when clientApp.c9() is true and the entry supplies none.
            if (allocationParams == null && !clientApp.c9()) {
                boolean lastAllocation = facade().L().m().b_3();
                if (lastAllocation && !OrderTypeChecks.o(entry.J())) {
                    allocationParams = facade().L().l();
                } else {
                    allocationParams = new AllocationParams();
                }
            }
            if (allocationParams != null) {
                // The targets are cleared only when the instrument does not pass the
                // ALLOCATION_ALLOWED check.
                boolean isTargetLong = Log.e(allocationParams.k()) || Log.e(allocationParams.n());
                // allocation targets are dropped when the instrument does not allow them
                if (isTargetLong && !InstrumentChecks.ALLOCATION_ALLOWED.a(instrument)) {
                    allocationParams.e();
                }
            }
        }

        return allocationParams;
    }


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

    /**
     * Sets the per-leg clearing configuration on the order.
     *
     * <p>
     * Configures clearing on a per-leg basis using each leg's instrument defaults.
     * </p>
     *
     * @param order the multi-leg order to configure
     */
    private static void setPerLegClearing(OpenOrder order) {
        order.b(Clearing.of("", "PerLeg"));

        // The profiles array is indexed the same way as the legs, so profile i belongs to leg i.
        ProfileSpec[] profiles = new ProfileSpec[order.av().a()];
        for (int i = 0; i < profiles.length; i++) {
            ComboLeg leg = order.av().a(i);
            OrderDefault orderDefault = defaultsFor(leg);
            profiles[i] = new ProfileSpec(orderDefault.W(), leg.d()
                                                                   .aM());
        }
        order.ci().a(profiles);
    }

    /**
     * Retrieves the common clearing account for a multi-leg order.
     *
     * <p>
     * Iterates through all legs to find the clearing account that is common to all legs. Returns null if:
     * <ul>
     *   <li>Legs have different accounts</li>
     *   <li>Any leg has no defaults or no account specified</li>
     * </ul>
     * </p>
     *
     * @param order the multi-leg order
     * @return the common account, or null if no common account exists
     */
    private static String commonAccount(OpenOrder order) {

        String common = null;
        Iterator legs = order.av().iterator();
        while (legs.hasNext()) {
            OrderDefault defaults = defaultsFor((ComboLeg) legs.next());
            if (defaults == null) {
                return null;
            }
            String account = defaults.V();
            if (account == null) {
                return null;
            }
            // The first leg sets the expected account, and every later leg must match it. Legs
            // "A","A" give "A"; legs "A","B" give null. A combo with no legs also returns null,
            // because common is never set.
            if (common == null) {
                common = defaults.V();
            } else {
                account = defaults.V();
                if (!Log.a(account, common)) {
                    return null;
                }
            }

        }

        return common;
    }

    /**
     * Retrieves the order defaults for a combo leg.
     *
     * @param leg the combo leg
     * @return the order defaults for the leg's instrument
     */
    private static OrderDefault defaultsFor(final ComboLeg leg) {
        Instrument2 legInstrument = leg.p();
        // When a leg has no instrument of its own, the instrument is looked up by the leg's d()
        // value.
        if (legInstrument == null) {
            legInstrument = facade().n().c(leg.d());
        }

        return legInstrument.dB();
    }

    /**
     * Applies clearing settings to the order.
     *
     * @param order      the order to clear
     * @param entry      the order entry
     * @param position   the position model
     * @param instrument the instrument
     * @param defaults   the order defaults
     */

    public static void applyClearing(OpenOrder order,
            OrderCreator entry,
            PositionModel position,
            Instrument2 instrument,
            OrderDefault defaults) {
        final ClientApp app = facade();
        boolean skipClearing = false;
        String account = null;

        if (app.bY()) {
            order.a(entry.m());
        } else if (app.bV() || app.b0()) {
            order.b(buildAllocation(instrument, entry));

            final AllocationParams allocParams = order.N();
            final boolean forceClose = entry.r()
                                               .isPositionClose() || OrderTypeChecks.o(entry.J());

            // A null entry allocation means the allocation was built by buildAllocation here
            // rather than supplied by the entry.
            if (order.N() != null && entry.N() == null) {
                if (forceClose || !order.N().b_3()) {
                    applyAllocation(order);
                }
            }

            final boolean hasTargets = allocParams != null
                                               && Log.e(allocParams.k())
                                               && Log.e(allocParams.l());
            final boolean hasModel = allocParams != null && Log.e(allocParams.n());

            if (!hasTargets && !hasModel && !order.A().D().ad() && !app.cD() && order.N() != null) {
                boolean hasAllocation = app.cf().q(order.N().d());
                if (hasAllocation && !order.N().c().r() && !order.h8()) {
                    // The account is read before order.N().e() so that it can be put back
                    // afterwards if the order is allocatable.
                    final AccountSpec currenAccount = order.N()
                                                              .c();
                    order.N()
                            .e();
                    if (isAllocatable(order)) {
                        order.N()
                                .a(currenAccount);
                        order.N()
                                .c(true);
                        order.N()
                                .h("All");
                    } else {
                        skipClearing = true;
                    }
                }
            }
        } else if (app.er() || app.ex()) {
            AccountSpec spec = entry.aR();

            if (Log.c(spec.a_11()) && entry.N() != null) {
                spec = entry.N().c();
            }

            // Each later step runs only while the spec still equals AccountSpec.e_2, so the first
            // step that resolves it wins.
            if (Log.a((Object) spec, (Object) AccountSpec.e_2) && app.b_()) {
                spec = new AccountSpec(app.cf()
                                               .a()
                                               .aa());
            }

            if (Log.a((Object) spec, (Object) AccountSpec.e_2) && app.el()) {
                if (order.t()) {
                    account = commonAccount(order);
                } else {
                    account = order.gA()
                                      .V();
                }
                if (Log.e(account)) {
                    spec = new AccountSpec(account);
                }
            }

            if (Log.a((Object) spec, (Object) AccountSpec.e_2)) {
                if (app.L().o().b_3()) {
                    spec = resolveAccount(order, app.L().o().c());
                } else {
                    spec = resolveAccount(order, app.av());
                }
            }

            if (Log.a((Object) spec, (Object) AccountSpec.e_2) && OrderRules.z(order)) {
                if (isSpecRestricted(order, app.av())) {
                    spec = app.av();
                }
            }

            order.a(spec);
        } else {
            order.a(new AccountSpec(app.at()));
        }

        if (!skipClearing) {
            if (app.bY()) {
                order.x()
                        .a(entry.x()
                                         .du());
            } else if (app.el() || app.bV()) {
                // The fallbacks below run in order, and each one only if the previous ones did not
                // succeed: the supplied clearing, the position's value, the leg or instrument
                // defaults, and then the lookup by instrument.
                boolean isSuppliedValid = false;
                Clearing clearing = order.x()
                                            .du();
                if (clearing != ClearingAttrib.k) {
                    order.x()
                            .a(clearing);
                    isSuppliedValid = true;
                }

                if (!isSuppliedValid && position != null && !AccountRecord.i(order.m()
                                                                                      .a_11())) {
                    isSuppliedValid = tryClearing(order, position.aZ());
                }

                // The variable account is only assigned in the branch at 421, so on every other
                // path this step works on null.
                if (!isSuppliedValid && Log.e(account)) {
                    Clearing source;
                    if (order.t()) {
                        // When aO() is 1 the clearing is set per leg; otherwise the first leg's
                        // defaults stand for the whole combo.
                        if (order.av()
                                    .aO() == 1) {
                            setPerLegClearing(order);
                            source = Clearing.of("", "PerLeg");
                        } else {
                            final ComboLeg leg = order.av().a(0);
                            final OrderDefault legDefaults = defaultsFor(leg);
                            source = legDefaults.W();
                        }
                    } else {
                        source = order.gA()
                                         .W();
                    }
                    if (!Log.b(source)) {
                        final String sourceCode;
                        if (source.isIb()) {
                            sourceCode = TagType.NV.b();
                        } else if (source.isPta()) {
                            sourceCode = TagType.NW.b();
                        } else {
                            sourceCode = source.c_3();
                        }
                        isSuppliedValid = tryClearing(order, sourceCode);
                    }
                }

                if (!isSuppliedValid && !app.c9() && !AccountRecord.i(order
                                                                              .m()
                                                                              .a_11())) {
                    isSuppliedValid = tryClearing(order,
                            app
                                    .L()
                                    .v()
                                    .A()
                                    .a(instrument
                                               .d(),
                                            instrument
                                                    .D()));
                }

                // This is reached only when every fallback failed and entry.am() is false.
                if (!isSuppliedValid && !entry.am()) {
                    ActionListenerTwo.a(order);
                }

                clearing = order.l();
                String acc = entry.x()
                                     .b_();

                if (Log.c(acc) && clearing != null && clearing.isIntentionSet()
                            && !AccountRecord.i(order
                                                        .m()
                                                        .a_11())) {
                    if (!order.gZ() && !app.c9()) {
                        acc = app.a(position, instrument.d());
                    }
                    if (Log.e(acc)) {
                        order.x()
                                .h(acc);
                    } else {
                        order.dY();
                    }
                }
            } else {
                final Clearing currentClearing = order.x()
                                                         .du();
                // Outside the bV/el paths, only an unknown clearing is replaced, and it becomes
                // "IB". Any other value is kept.
                if (Clearing.UNKNOWN.equals(currentClearing)) {
                    order.x()
                            .a(Clearing.of("", "IB"));
                }
            }
        }

        if (app.bV() && app.cJ().aO() && !app.L().m().u() && DoNotAutoClosePositions.k.f(order)) {
            order.a(DoNotAutoClosePositions.class, true);
        }

        // The account-set checks below run only when none of these early exits apply.
        if (!OrderRules.d()) {
            return;
        }
        if (facade().bY()) {
            return;
        }
        if (Instrument2.e(order.A())) {
            return;
        }
        if (order.iW()) {
            return;
        }
        if (!"IB".equals(order.l()) && !Clearing.UNKNOWN.equals(order.l())) {
            return;
        }

        if (order.n() != null) {
            // On this path only the allocation account is reset, and the order account is left as
            // it is.
            if ((facade().bV() || facade().az()) && order.N() != null) {
                if (AccountRecord.k(order.N().d()) && !order.n().a(order.N().d())) {
                    order.N()
                            .a(AccountSpec.e_2);
                }
                return;
            }

            if ((app.cf().O() || app.ex())
                        && AccountRecord.k(order.m().a_11())
                        && !order.n().a(order.m().a_11())) {
                order.a(AccountSpec.e_2);
            }
        }
    }

    /**
     * Resolves the effective account spec for an order.
     *
     * @param order the order
     * @param spec  the candidate account spec
     * @return the resolved account spec, or {@code AccountSpec.e_2}
     */
    private static AccountSpec resolveAccount(OpenOrder order,
            AccountSpec spec) {
        AccountSpec account = AccountSpec.e_2;
        String finalAccount = spec.a_11();
        // Both the stored form and its toggled form are tried below: a G-marked name is stripped,
        // anything else is normalised. For example, "UG123" is also looked up as "U123", and
        // "U123" as "UG123".
        if (ClearingUtils.isGMarked(finalAccount)) {
            finalAccount = removeGMarker(spec.a_11());
        } else {
            finalAccount = normalizeCode(spec.a_11());
        }

        final Set accounts = order.n() == null ? null : order.n().g();

        if (accounts != null && spec != null) {
            if (accounts.contains(spec.a_11()) || accounts.contains(finalAccount)) {
                account = spec;
            }
        }

        // Even after a match in the order's account set, either of the two detail checks below can
        // reset the result to AccountSpec.e_2, so a match alone does not decide the result.
        if (account != AccountSpec.e_2) {
            if (facade().eq() && facade().aB().w()) {
                final AccountDetails details = facade().cf().j(account.a_11());
                if (details != null && details.K()) {
                    account = AccountSpec.e_2;
                }
            }
        }

        if (account != AccountSpec.e_2) {
            if (!facade().cf().M()) {
                return account;
            }
            final AccountDetails details = facade().cf().j(account.a_11());
            if (details == null) {
                return account;
            }
            if (details.g()) {
                account = AccountSpec.e_2;
            }
        }

        return account;
    }


    /**
     * Attempts to clear the order by resolving the account/tag to a settlement code.
     *
     * @param order   the order to clear
     * @param account the clearing tag or account
     * @return true if cleared
     */
    private static boolean tryClearing(OpenOrder order,
            String account) {
        if (Log.c(account)) {
            return false;
        }

        final boolean targetIsLong = TagType.NV.b()
                                             .equals(account);
        final boolean isPta = TagType.NW.b()
                                      .equals(account);

        // Only the two tag values map to built-in clearing modes; every other string is passed on
        // as an away clearing code.
        final boolean truelyAway = !targetIsLong && !isPta;

        // The NV tag produces "IB" and the NW tag produces "PTA". These are the inverse of the
        // mapping used in applyClearing when the tag is built from a Clearing.
        final Clearing clear = truelyAway ? Clearing.of(account, "Away") :
                                       Clearing.of("", targetIsLong ? "IB" : "PTA");

        final String settlcode = ClientApp.df()
                                         .o()
                                         .a(order, clear);
        final String settlement = ActionListenerTwo.b(settlcode,
                order.m()
                        .a_11());

        // The settlement and the clearing are written only together. On failure the order is left
        // untouched, so the next fallback in applyClearing starts from the same state.
        if (Log.e(settlement)) {
            order.b(settlement);
            order.x()
                    .a(clear);
            return true;
        }

        return false;
    }

    /**
     * Applies allocation settings to the order.
     *
     * @param order the order
     */
    private static void applyAllocation(OpenOrder order) {
        final AccountSpec account = facade().av();
        order.N()
                .e();

        // The branches below exclude each other because each one returns; the last step is reached
        // only when none of them applies.
        if (account.p()) {
            if (!isAllocatable(order)) {
                return;
            }
            order.N()
                    .h("All");
            return;
        }

        if (facade().b9()
                    .u(account.a_11())) {
            final Group group = (Group) facade()
                                               .b9()
                                               .d()
                                               .a(account.a_11());
            if (isAllocatable(order)) {

                order.N()
                        .h(account.a_11());

                // "All" is matched without regard to case and gets "AvailableEquity". Any other
                // account gets its group name, or null when the group is not found.
                final String uitooltip = "All".equalsIgnoreCase(account.a_11()) ?
                                                 "AvailableEquity" :
                                                 group == null ?
                                                         null :
                                                         group.c_3();


                order.N()
                        .c(uitooltip);
            }
            return;
        }


        if (account.q()) {
            if (account.R()) {
                return;
            }
            if (!isSpecialAllocation(order)) {
                return;
            }
            order.N()
                    .a(new AccountSpec(facade().cf()
                                               .at(),
                                              account.b()));
            return;
        }

        if (!account.r()) {
            order.N()
                    .a(account);
        }

    }

    static ClientApp facadeAccessor() {
        return facade();
    }

    /**
     * Applies clearing flag to the order based on account settings.
     *
     * @param order the order to update
     */
    public static final void applyClearingFlag(OpenOrder order) {
        final String settlementCode = order.l()
                                              .c_3();

        final boolean flipTwo;
        // The T() setting reverses which account test chooses between the "IB" and "Away"
        // sub-modes. The settlement code itself is kept.
        if (facade().cf().T()) {
            flipTwo = !AccountRecord.j(order.gW());
        } else {
            flipTwo = AccountRecord.k(order.gW());
        }

        final String subMode = flipTwo ? "IB" : "Away";
        order.b(Clearing.of(settlementCode,
                subMode));

    }

    /**
     * Replaces the clearing with a plain IB clearing when its code is "IB".
     *
     * @param order the order to check and update if needed
     */
    public static final void clearIbIfSet(OpenOrder order) {
        if (Log.a(order.l().c_3(), "IB")) {
            order.b(Clearing.of(null, "IB"));
        }
    }

    public static final void applyClearingDefaults(OpenOrder ord) {
        applyClearingFlag(ord);

        clearIbIfSet(ord);
    }

    public static boolean needsClearingCheck(Instrument2 inst) {
        if (facade().bY()) {
            return false;
        }

        // An instrument for which ao() is false always needs the check.
        if (inst.ao()) {
            if (inst.ap().a4()) {
                if (inst.c8().R()) {
                    return true;
                }

                if (SecurityTypes.c(inst.ap()) && inst.c3()) {

                    // The check is needed if either the "IBCX" or the "SMART" lookup reports R().
                    if (facade().cS().a(inst.c(), "IBCX",
                            inst.D()).R() || facade().cS().a(inst.c(),
                            "SMART",
                            inst.D()).R()) {
                        return true;
                    }

                }
            } else if (!facade().cJ().eh()) {
                if (inst.ap().a5()) {
                    if (inst.c8().R()) {
                        return true;
                    }
                }
            }

        } else {
            return true;
        }

        return false;
    }

    public static void resetClearing(OpenOrder ord) {
        // The clearing is reset to ClearingAttrib.k, which is the value applyClearing treats as
        // "no clearing supplied".
        ord.x().a(ClearingAttrib.k);
        ord.x().Q(null);
        ord.x().h((String) null);
    }

    public static boolean isEligibleForAllocation(OpenOrder ord) {
        if (!ord.gr().Q()) {
            return false;
        }
        if (!ord.A().bF()) {
            return true;
        }
        return ord.A().ad().c();
    }

    /**
     * This applies the same three final checks as isEligibleForAllocation, with the cD() and fV()
     * gates added first.
     */
    public static boolean isAllocatable(OpenOrder ord) {
        if (facade().cD()) {
            return false;
        }
        if (ord.fV() && !facade().cJ().B()) {
            return false;
        }
        if (!ord.gr().Q()) {
            return false;
        }
        if (!ord.A().bF()) {
            return true;
        }
        return ord.A().ad().c();
    }

    public static boolean isSpecialAllocation(OpenOrder ord) {
        if (!facade().cJ().av() && !facade().cJ().ax()) {
            return false;
        }
        // The special allocation is refused when bF() is set but ad().c() fails, mirroring the
        // final test in isAllocatable.
        if (ord.A().bF() && !ord.A().ad().c()) {
            return false;
        }
        return !ord.A().cA();
    }

    /**
     * Copies account spec from the source clearing item into the destination clearing item.
     *
     * @param dst the destination clearing item
     * @param src the source clearing item
     */
    public static void copyAccount(AccountSink dst,
            ClearingItem src) {
        AccountSpec acc = src.findAccountSpec(src.c());
        // When the lookup finds nothing, a new spec is built from src.c(). The label is taken only
        // from an AccountClearingItem and is null for every other source.
        if (acc == null) {
            final String accountName = src instanceof AccountClearingItem ?
                                               ((AccountClearingItem) src).getAccountLabel() :
                                               null;

            acc = new AccountSpec(src.c(),
                    accountName);
        }

        dst.a(src.s(),
                src.w(),
                acc,
                src.f(),
                src.x(),
                false);
    }

    public static boolean isFutureAccount() {
        if (facade().aB() != null) {
            return facade().aB().i();
        }
        // The account record is used only when aB() is null.
        return !AccountRecord.i(facade().at());
    }

    private static boolean isSpecRestricted(OpenOrder order,
            AccountSpec account) {

        return !OpenOrder.c(order)
                       && !AccountSpec.b(account)
                       && AccountRecord.k(account.a_11())
                       && OrderTypeChecks.n(order.J())
                       && OrderRules.b(account, order.A());

    }

}
