package feature.clearing;

// The order-side clearing rules moved out of ClearingUtils because they call members by short
// names that nothing declares (order.x(), entry.am(), facade().L(), ...), or the clearing defaults,
// item host and front-end requests that nothing declares; the helpers that only
// they use came along. This file stays out of the build (see README).

import static feature.clearing.ClearingUtils.clearIbIfSet;
import static feature.clearing.ClearingUtils.normalizeCode;
import static feature.clearing.ClearingUtils.removeGMarker;

import feature.clearing.profiles.ProfileSpec;

import jalrotor.def.AccountSpec;

import norrivio.attribs.Clearing;
import norrivio.attribs.ClearingAttrib;
import norrivio.attribs.DoNotAutoClosePositions;
import norrivio.attribs.holder.SideHolder;

import java.util.Iterator;
import java.util.Set;
import java.util.List;
import java.util.StringTokenizer;

import jclient.OrderCreator;
import jclient.Instrument2;
import jclient.ClientApp;
import jclient.OpenOrder;
import jclient.PositionModel;

import jalrorio.ComboLeg;
import jalrorio.SecurityTypes;

import jfa.allocations.AllocationParams;
import jfa.groups.Group;
import jfa.groups.ListOfAccts;

import jfix.AccountDetails;
import jfix.AccountRecord;

import jibtypes.OrderType;

import belvalio.OrderDefault;

import jutils.Log;

import optionmodel.order.OrderSideMode;

import trader.common.InstrumentChecks;
import trader.common.OrderClassifier;
import trader.common.tag.TagType;
import trader.order.OrderOrigin;
import trader.order.OrderRules;
import trader.order.OrderTypeChecks;
import jalrotor.def.MoneyMasterPTAAccountSpec;
import jalrotor.def.WealthManagerPTAAccountSpec;

/**
 * The order-side clearing rules: account, allocation and clearing of a new order, and the clearing
 * label, eligibility and account lookups of an order or execution.
 */
public class ClearingOrderRules {

    private static ClientApp facade() {
        return ClearingUtils.facadeAccessor();
    }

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
        AllocationParams allocationParams = entry.getAllocationParams();

        // When entry.am() is true, the entry's own allocation is returned without any changes, and
        // it may be null.
        if (!entry.am()) {
            // The allocation stays null when clientApp.c9() is true and the entry supplies none.
            if (allocationParams == null && !clientApp.c9()) {
                boolean lastAllocation = facade().L().m().b_3();
                if (lastAllocation && !OrderTypeChecks.o(entry.getOrderType())) {
                    allocationParams = facade().L().l();
                } else {
                    allocationParams = new AllocationParams();
                }
            }
            if (allocationParams != null) {
                // The targets are cleared only when the instrument does not pass the
                // ALLOCATION_ALLOWED check.
                boolean isTargetLong = Log.isNotEmpty(allocationParams.getGroup()) || Log.isNotEmpty(allocationParams.getProfile());
                // allocation targets are dropped when the instrument does not allow them
                if (isTargetLong && !InstrumentChecks.ALLOCATION_ALLOWED.a(instrument)) {
                    allocationParams.clear();
                }
            }
        }

        return allocationParams;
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
        order.setClearing(Clearing.of("", "PerLeg"));

        // The profiles array is indexed the same way as the legs, so profile i belongs to leg i.
        ProfileSpec[] profiles = new ProfileSpec[order.getComboLegs().legCount()];
        for (int i = 0; i < profiles.length; i++) {
            ComboLeg leg = order.getComboLegs().getLeg(i);
            OrderDefault orderDefault = defaultsFor(leg);
            profiles[i] = new ProfileSpec(orderDefault.getClearing(), leg.d()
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
        Iterator legs = order.getComboLegs().iterator();
        while (legs.hasNext()) {
            OrderDefault defaults = defaultsFor((ComboLeg) legs.next());
            if (defaults == null) {
                return null;
            }
            String account = defaults.getClearingAccount();
            if (account == null) {
                return null;
            }
            // The first leg sets the expected account, and every later leg must match it. Legs
            // "A","A" give "A"; legs "A","B" give null. A combo with no legs also returns null,
            // because common is never set.
            if (common == null) {
                common = defaults.getClearingAccount();
            } else {
                account = defaults.getClearingAccount();
                if (!Log.areEqual(account, common)) {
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
        Instrument2 legInstrument = leg.getInstrument();
        // When a leg has no instrument of its own, the instrument is looked up by the leg's d()
        // value.
        if (legInstrument == null) {
            legInstrument = facade().n().c(leg.d());
        }

        return legInstrument.getOrderDefault();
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
            order.setAccount(entry.m());
        } else if (app.bV() || app.b0()) {
            order.setAllocationParams(buildAllocation(instrument, entry));

            final AllocationParams allocParams = order.getAllocationParams();
            final boolean forceClose = entry.r()
                                               .isPositionClose() || OrderTypeChecks.o(entry.getOrderType());

            // A null entry allocation means the allocation was built by buildAllocation here
            // rather than supplied by the entry.
            if (order.getAllocationParams() != null && entry.getAllocationParams() == null) {
                if (forceClose || !order.getAllocationParams().isConfigured()) {
                    applyAllocation(order);
                }
            }

            final boolean hasTargets = allocParams != null
                                               && Log.isNotEmpty(allocParams.getGroup())
                                               && Log.isNotEmpty(allocParams.getMethod());
            final boolean hasModel = allocParams != null && Log.isNotEmpty(allocParams.getProfile());

            if (!hasTargets && !hasModel && !order.getInstrument().D().ad() && !app.cD() && order.getAllocationParams() != null) {
                boolean hasAllocation = app.getAccountManager().q(order.getAllocationParams().getAccount());
                if (hasAllocation && !order.getAllocationParams().getAccountSpec().r() && !order.h8()) {
                    // The account is read before order.getAllocationParams().clear() so that it
                    // can be put back afterwards if the order is allocatable.
                    final AccountSpec currenAccount = order.getAllocationParams()
                                                              .getAccountSpec();
                    order.getAllocationParams()
                            .clear();
                    if (isAllocatable(order)) {
                        order.getAllocationParams()
                                .setAccountSpec(currenAccount);
                        order.getAllocationParams()
                                .c(true);
                        order.getAllocationParams()
                                .setGroupName("All");
                    } else {
                        skipClearing = true;
                    }
                }
            }
        } else if (app.er() || app.ex()) {
            AccountSpec spec = entry.aR();

            if (Log.isEmpty(spec.getAccountCode()) && entry.getAllocationParams() != null) {
                spec = entry.getAllocationParams().getAccountSpec();
            }

            // Each later step runs only while the spec still equals AccountSpec.NONE, so the first
            // step that resolves it wins.
            if (Log.areEqual((Object) spec, (Object) AccountSpec.NONE) && app.b_()) {
                spec = new AccountSpec(app.getAccountManager()
                                               .a()
                                               .aa());
            }

            if (Log.areEqual((Object) spec, (Object) AccountSpec.NONE) && app.el()) {
                if (order.isCombo()) {
                    account = commonAccount(order);
                } else {
                    account = order.getOrderDefault()
                                      .getClearingAccount();
                }
                if (Log.isNotEmpty(account)) {
                    spec = new AccountSpec(account);
                }
            }

            if (Log.areEqual((Object) spec, (Object) AccountSpec.NONE)) {
                if (app.L().o().b_3()) {
                    spec = resolveAccount(order, app.L().o().c());
                } else {
                    spec = resolveAccount(order, app.getDefaultAccount());
                }
            }

            if (Log.areEqual((Object) spec, (Object) AccountSpec.NONE) && OrderRules.z(order)) {
                if (isSpecRestricted(order, app.getDefaultAccount())) {
                    spec = app.getDefaultAccount();
                }
            }

            order.setAccount(spec);
        } else {
            order.setAccount(new AccountSpec(app.getDefaultAccountNumber()));
        }

        if (!skipClearing) {
            if (app.bY()) {
                order.getAttributes()
                        .setClearing(entry.x()
                                         .du());
            } else if (app.el() || app.bV()) {
                // The fallbacks below run in order, and each one only if the previous ones did not
                // succeed: the supplied clearing, the position's value, the leg or instrument
                // defaults, and then the lookup by instrument.
                boolean isSuppliedValid = false;
                Clearing clearing = order.getAttributes()
                                            .getClearing();
                if (clearing != ClearingAttrib.UNSET) {
                    order.getAttributes()
                            .setClearing(clearing);
                    isSuppliedValid = true;
                }

                if (!isSuppliedValid && position != null && !AccountRecord.isEmpty(order.getAccountSpec()
                                                                                      .getAccountCode())) {
                    isSuppliedValid = tryClearing(order, position.aZ());
                }

                // The variable account is only assigned in the branch at 421, so on every other
                // path this step works on null.
                if (!isSuppliedValid && Log.isNotEmpty(account)) {
                    Clearing source;
                    if (order.isCombo()) {
                        // When aO() is 1 the clearing is set per leg; otherwise the first leg's
                        // defaults stand for the whole combo.
                        if (order.getComboLegs()
                                    .aO() == 1) {
                            setPerLegClearing(order);
                            source = Clearing.of("", "PerLeg");
                        } else {
                            final ComboLeg leg = order.getComboLegs().getLeg(0);
                            final OrderDefault legDefaults = defaultsFor(leg);
                            source = legDefaults.getClearing();
                        }
                    } else {
                        source = order.getOrderDefault()
                                         .getClearing();
                    }
                    if (!Log.isNull(source)) {
                        final String sourceCode;
                        if (source.isIb()) {
                            sourceCode = TagType.NV.text();
                        } else if (source.isPta()) {
                            sourceCode = TagType.NW.text();
                        } else {
                            sourceCode = source.getFirm();
                        }
                        isSuppliedValid = tryClearing(order, sourceCode);
                    }
                }

                if (!isSuppliedValid && !app.c9() && !AccountRecord.isEmpty(order
                                                                              .getAccountSpec()
                                                                              .getAccountCode())) {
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

                clearing = order.getClearing();
                String acc = entry.x()
                                     .b_();

                if (Log.isEmpty(acc) && clearing != null && clearing.isIntentionSet()
                            && !AccountRecord.isEmpty(order
                                                        .getAccountSpec()
                                                        .getAccountCode())) {
                    if (!order.gZ() && !app.c9()) {
                        acc = app.a(position, instrument.d());
                    }
                    if (Log.isNotEmpty(acc)) {
                        order.x()
                                .h(acc);
                    } else {
                        order.dY();
                    }
                }
            } else {
                final Clearing currentClearing = order.getAttributes()
                                                         .getClearing();
                // Outside the bV/el paths, only an unknown clearing is replaced, and it becomes
                // "IB". Any other value is kept.
                if (Clearing.UNKNOWN.equals(currentClearing)) {
                    order.getAttributes()
                            .setClearing(Clearing.of("", "IB"));
                }
            }
        }

        if (app.bV() && app.cJ().aO() && !app.L().m().u() && DoNotAutoClosePositions.k.f(order)) {
            order.setAttribute(DoNotAutoClosePositions.class, true);
        }

        // The account-set checks below run only when none of these early exits apply.
        if (!OrderRules.d()) {
            return;
        }
        if (facade().bY()) {
            return;
        }
        if (Instrument2.e(order.getInstrument())) {
            return;
        }
        if (order.iW()) {
            return;
        }
        if (!Clearing.of("", "IB").equals(order.getClearing()) && !Clearing.UNKNOWN.equals(order.getClearing())) {
            return;
        }

        if (order.n() != null) {
            // On this path only the allocation account is reset, and the order account is left as
            // it is.
            if ((facade().bV() || facade().az()) && order.getAllocationParams() != null) {
                if (AccountRecord.isEligible(order.getAllocationParams().getAccount()) && !order.n().a(order.getAllocationParams().getAccount())) {
                    order.getAllocationParams()
                            .setAccountSpec(AccountSpec.NONE);
                }
                return;
            }

            if ((app.getAccountManager().O() || app.ex())
                        && AccountRecord.isEligible(order.getAccountSpec().getAccountCode())
                        && !order.n().a(order.getAccountSpec().getAccountCode())) {
                order.setAccount(AccountSpec.NONE);
            }
        }
    }

    /**
     * Resolves the effective account spec for an order.
     *
     * @param order the order
     * @param spec  the candidate account spec
     * @return the resolved account spec, or {@code AccountSpec.NONE}
     */
    private static AccountSpec resolveAccount(OpenOrder order,
            AccountSpec spec) {
        AccountSpec account = AccountSpec.NONE;
        String finalAccount = spec.getAccountCode();
        // Both the stored form and its toggled form are tried below: a G-marked name is stripped,
        // anything else is normalised. For example, "UG123" is also looked up as "U123", and
        // "U123" as "UG123".
        if (ClearingUtils.isGMarked(finalAccount)) {
            finalAccount = removeGMarker(spec.getAccountCode());
        } else {
            finalAccount = normalizeCode(spec.getAccountCode());
        }

        final Set accounts = order.n() == null ? null : order.n().g();

        if (accounts != null && spec != null) {
            if (accounts.contains(spec.getAccountCode()) || accounts.contains(finalAccount)) {
                account = spec;
            }
        }

        // Even after a match in the order's account set, either of the two detail checks below can
        // reset the result to AccountSpec.NONE, so a match alone does not decide the result.
        if (account != AccountSpec.NONE) {
            if (facade().eq() && facade().aB().w()) {
                final AccountDetails details = facade().getAccountManager().find(account.getAccountCode());
                if (details != null && details.K()) {
                    account = AccountSpec.NONE;
                }
            }
        }

        if (account != AccountSpec.NONE) {
            if (!facade().getAccountManager().M()) {
                return account;
            }
            final AccountDetails details = facade().getAccountManager().find(account.getAccountCode());
            if (details == null) {
                return account;
            }
            if (details.g()) {
                account = AccountSpec.NONE;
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
        if (Log.isEmpty(account)) {
            return false;
        }

        final boolean targetIsLong = TagType.NV.text()
                                             .equals(account);
        final boolean isPta = TagType.NW.text()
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
                order.getAccountSpec()
                        .getAccountCode());

        // The settlement and the clearing are written only together. On failure the order is left
        // untouched, so the next fallback in applyClearing starts from the same state.
        if (Log.isNotEmpty(settlement)) {
            order.b(settlement);
            order.getAttributes()
                    .setClearing(clear);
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
        final AccountSpec account = facade().getDefaultAccount();
        order.getAllocationParams()
                .clear();

        // The branches below exclude each other because each one returns; the last step is reached
        // only when none of them applies.
        if (account.isAll()) {
            if (!isAllocatable(order)) {
                return;
            }
            order.getAllocationParams()
                    .setGroupName("All");
            return;
        }

        if (facade().getAllocations()
                    .isGroup(account.getAccountCode())) {
            final Group group = (Group) facade()
                                               .getAllocations()
                                               .getGroups()
                                               .find(account.getAccountCode());
            if (isAllocatable(order)) {

                order.getAllocationParams()
                        .setGroupName(account.getAccountCode());

                // "All" is matched without regard to case and gets "AvailableEquity". Any other
                // account gets its group name, or null when the group is not found.
                final String uitooltip = "All".equalsIgnoreCase(account.getAccountCode()) ?
                                                 "AvailableEquity" :
                                                 group == null ?
                                                         null :
                                                         group.getDefaultMethod();


                order.getAllocationParams()
                        .setMethod(uitooltip);
            }
            return;
        }


        if (account.isModelAccount()) {
            if (account.isCore()) {
                return;
            }
            if (!isSpecialAllocation(order)) {
                return;
            }
            order.getAllocationParams()
                    .setAccountSpec(new AccountSpec(facade().getAccountManager()
                                               .at(),
                                              account.getModel()));
            return;
        }

        if (!account.r()) {
            order.getAllocationParams()
                    .setAccountSpec(account);
        }

    }

    /**
     * Applies clearing flag to the order based on account settings.
     *
     * @param order the order to update
     */
    public static final void applyClearingFlag(OpenOrder order) {
        final String settlementCode = order.getClearing()
                                              .getFirm();

        final boolean flipTwo;
        // The T() setting reverses which account test chooses between the "IB" and "Away"
        // sub-modes. The settlement code itself is kept.
        if (facade().getAccountManager().T()) {
            flipTwo = !AccountRecord.isLinkedAccount(order.gW());
        } else {
            flipTwo = AccountRecord.isEligible(order.gW());
        }

        final String subMode = flipTwo ? "IB" : "Away";
        order.setClearing(Clearing.of(settlementCode,
                subMode));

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
        // The clearing is reset to ClearingAttrib.UNSET, which is the value applyClearing treats as
        // "no clearing supplied".
        ord.getAttributes().setClearing(ClearingAttrib.UNSET);
        ord.x().Q(null);
        ord.x().h((String) null);
    }

    public static boolean isEligibleForAllocation(OpenOrder ord) {
        if (!ord.gr().Q()) {
            return false;
        }
        if (!ord.getInstrument().bF()) {
            return true;
        }
        return ord.getInstrument().ad().c();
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
        if (!ord.getInstrument().bF()) {
            return true;
        }
        return ord.getInstrument().ad().c();
    }

    public static boolean isSpecialAllocation(OpenOrder ord) {
        if (!facade().cJ().av() && !facade().cJ().ax()) {
            return false;
        }
        // The special allocation is refused when bF() is set but ad().c() fails, mirroring the
        // final test in isAllocatable.
        if (ord.getInstrument().bF() && !ord.getInstrument().ad().c()) {
            return false;
        }
        return !ord.getInstrument().cA();
    }

    public static boolean isFutureAccount() {
        if (facade().aB() != null) {
            return facade().aB().i();
        }
        // The account record is used only when aB() is null.
        return !AccountRecord.isEmpty(facade().getDefaultAccountNumber());
    }

    private static boolean isSpecRestricted(OpenOrder order,
            AccountSpec account) {

        return !OpenOrder.c(order)
                       && !AccountSpec.b(account)
                       && AccountRecord.isEligible(account.getAccountCode())
                       && OrderTypeChecks.n(order.getOrderType())
                       && OrderRules.b(account, order.getInstrument());

    }

    public static boolean isClearingOrder(OpenOrder order) {
        boolean isEligibleOrder = ClearingOrderRules.isClearingEligibleOrder(order);
        return ClearingOrderRules.checkClearingOrder(order, isEligibleOrder);
    }

    public static boolean checkClearingOrder(OpenOrder order, boolean isEligibleOrder) {
        int[] mode = ClearingKey.getCache();
        // Only orders whose clearing attribute is AUTO are populated. Every other setting returns
        // false without touching the order.
        if (mode != null && order.getAttributes().getClearing() != ClearingAttrib.AUTO) {
            return false;
        }
        // The order serves both as the lookup context and as the sink that receives the account.
        return ClearingOrderRules.populateAccountInternal(order, order, isEligibleOrder, OrderClassifier.DEFAULT.isAccountSpecific(order.getOrderType()), order.ignoresGMarker());
    }

    public static boolean populateAccount(AccountContext context, AccountSink target) {
        return ClearingOrderRules.populateAccountInternal(context, target, true, true, false);
    }

    public static boolean populateAccountWithFlags(AccountContext context, AccountSink target, boolean includeItem, boolean includeSpec) {
        return ClearingOrderRules.populateAccountInternal(context, target, includeItem, includeSpec, false);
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
                result = ClearingUtils.isGMarked(itemId);
            }
            itemId = result ? ClearingUtils.removeGMarker(itemId) : ClearingUtils.normalizeCode(itemId);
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
                    ListOfAccts accounts = app.getAccountManager().getAccountList(itemCode);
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
                        if (Log.areEqual(candidate.getAccountId(), itemId)) {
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
                spec = new MoneyMasterPTAAccountSpec(info.getAccountId(), context.getContract().getModelCode());
            } else if (info instanceof WealthManagerAccountType && app.features().isPtaAccountSpecEnabled()) {
                spec = new WealthManagerPTAAccountSpec(info.getAccountId(), context.getContract().getModelCode());
            } else {
                spec = new AccountSpec(info.getAccountId(), context.getContract().getModelCode());
            }
        } else {
            if (moneyMasterAccount) {
                spec = new WealthManagerPTAAccountSpec(info.getAccountId(), context.getContract().getModelCode());
            }
            spec = new AccountSpec(info.getAccountId(), context.getContract().getModelCode());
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
        target.setClearing(info.getClearing(), info.getFallbackName(), spec, info.getDisplayName(), info.getAccountRef(), true);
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
                        boolean skipDefault = (item.isRestricted() || item.isOptional()) && Log.isEmpty(item.getDisplayName());
                        if (!skipDefault) {
                            result = item.getDisplayName();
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
        app.frontEnd().requestPrimaryItems(ClearingOrderRules.wrapRequests(requests));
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
        app.frontEnd().requestSecondaryItems(ClearingOrderRules.wrapRequests(requests));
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
        app.frontEnd().requestSecondaryItems(ClearingOrderRules.wrapRequests(requests));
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
        boolean isG = ClearingUtils.isGMarked(code);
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
     * Package-level entry points to the private request builders.
     */
    static RequestList getTertiaryRequests() {
        return ClearingOrderRules.createTertiaryRequests();
    }

    static RequestList getPrimaryRequests() {
        return ClearingOrderRules.createPrimaryRequests();
    }

    static RequestList getSecondaryRequests() {
        return ClearingOrderRules.createSecondaryRequests();
    }

    static void addClearingRequestsFor(RequestList requests, String code) {
        ClearingOrderRules.addClearingRequests(requests, code);
    }

    static RequestList getQuaternaryRequests() {
        return ClearingOrderRules.createQuaternaryRequests();
    }
}
