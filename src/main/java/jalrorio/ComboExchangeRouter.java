/*
 * Decides whether one combo can be routed natively and reports either a result or an error to a
 * NativeRoutingListener. start first runs quick checks on the settings, the EV rule and the legs'
 * exchanges. If those leave the question open, it queues the leg names that every leg shares and
 * submits one BAG definition request per name, one at a time. The handler and listener classes
 * report each reply back through the static hooks at the bottom of the class.
 */
package jalrorio;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import feature.evrule.EconomicValueContext;
import jclient.ClientApp;
import jclient.DefinitionCallback;
import jclient.LegRequest;
import jfix.OrderRequest;
import jfix.SecurityType;
import elrelin.BatchDefinition;
import jutils.Log;

public class ComboExchangeRouter {

    private static final ClientApp getClient() {
        return ClientApp.getInstance();
    }

    private final Flags combo;
    private final NativeRoutingListener listener;
    /**
     * Leg names still to be tried. start fills it once from collectCommonLegNames and sendExchange
     * takes names from the front. The names come from a HashSet, so they are tried in no fixed
     * order.
     */
    private final CopyOnWriteArrayList<String> pendingExchanges = new java.util.concurrent.CopyOnWriteArrayList();
    private final AtomicBoolean started = new AtomicBoolean(false);

    ComboExchangeRouter(Flags combo, NativeRoutingListener listener) {
        this.combo = combo;
        this.listener = listener;
    }

    void start() {
        boolean usesEvRule = EconomicValueContext.usesEvRule(combo);
        // A combo with a source and no EV rule is answered at once from its passive flag, with no
        // exchange checks.
        if (combo.getSource() != null && !usesEvRule) {
            notifyResult(combo.isPassive());
            return;
        }
        boolean autoRouting = getClient().getSettings().isAutoRouting();
        // an auto-routed combo that is not ready yet goes on to the definition checks
        if ((!autoRouting || combo.isReady()) && !usesEvRule) {
            notifyResult(false);
            return;
        }
        BatchDefinition definition = combo.getDefinition();
        if (definition != null) {
            // An explicit non-SMART definition under the EV rule must support the rule itself, and
            // so must every leg. Either failure ends start with the matching error and no result.
            if (!"SMART".equals(definition.getExchange()) && usesEvRule) {
                if (!EconomicValueContext.supports(definition)) {
                    listener.onError(AllowGuaranteedGetter.SupportComboNativelyError.COMBO_EV_RULE_NOT_ALLOWED);
                    return;
                }
                if (!EconomicValueContext.allLegsSupport(combo)) {
                    listener.onError(AllowGuaranteedGetter.SupportComboNativelyError.LEGS_HAS_DIFFERENT_EVRULE);
                    return;
                }
            }
        }

        if (combo.isSimple()) {
            notifyResult(false);
        } else {
            if (combo.canUse(getClient())) {
                notifyResult(false);
                return;
            }

            Set commonNames = collectValidNames();
            // Without a definition, every leg must name one and the same exchange. Legs on X and
            // Y, or any leg with a blank exchange, give a set of size two or zero, and the result
            // is false.
            if (definition == null && (commonNames.size() == 0 || commonNames.size() > 1)) {
                notifyResult(false);
                return;
            }

            String selectedExchange = pickExchange();
            if (Log.isBlank(selectedExchange)) {
                notifyResult(false);
            } else {
                // The names are queued before the first send. If no name is shared, sendExchange
                // dispatches the empty routing task straight away.
                pendingExchanges.addAll(collectCommonLegNames());
                sendExchange(selectedExchange);
            }
        }
    }

    private void notifyResult(boolean simpleResult) {
        notifyResultWithLeg(simpleResult, null);
    }

    /**
     * Without the EV rule, the flag goes straight to the listener. With it, the combo's own
     * definition (or, failing that, the leg definition) must support the rule, all legs must
     * agree, and simpleResult must be true. Only then is the auto-routing setting sent as the
     * result, so a combo that passes with auto-routing off still gets false.
     */
    private void notifyResultWithLeg(boolean simpleResult, BatchDefinition legDefinition) {
        if (!EconomicValueContext.usesEvRule(combo)) {
            listener.onResult(simpleResult);
            return;
        }
        BatchDefinition definition = combo.getDefinition();
        BatchDefinition probe = definition == null ? legDefinition : definition;
        if (probe == null || !EconomicValueContext.supports(probe)) {
            Log.warn("[" + probe + "] doesn't support " + "EVRULE");
            listener.onError(AllowGuaranteedGetter.SupportComboNativelyError.COMBO_EV_RULE_NOT_ALLOWED);
            return;
        }

        if (!EconomicValueContext.allLegsSupport(combo)) {
            listener.onError(AllowGuaranteedGetter.SupportComboNativelyError.LEGS_HAS_DIFFERENT_EVRULE);
            return;
        }

        if (!simpleResult) {
            listener.onError(AllowGuaranteedGetter.SupportComboNativelyError.COMBO_NATIVELY_NOT_SUPPORTED);
            return;
        }

        boolean autoRouting = getClient().getSettings().isAutoRouting();
        listener.onResult(autoRouting);
    }

    /**
     * The first leg seeds the set and each later leg narrows it, with a null list counting as
     * empty. Legs [A, B] and [B, C] give {B}. Zero legs, or any leg without names, give an empty
     * set.
     */
    private Set<String> collectCommonLegNames() {
        Set<String> result = new HashSet();
        int legCount = combo.legCount();
        for (int i = 0; i < legCount; i++) {
            List sourceNames = combo.getLeg(i).getLegNames();
            List legNames = sourceNames == null ? Collections.emptyList() : sourceNames;
            if (i == 0) {
                result.addAll(legNames);
            } else {
                result.retainAll(legNames);
            }
        }
        LegNamesLog.record(result);
        return result;
    }

    /**
     * If every leg has a non-blank exchange and they are all the same, that exchange is used.
     * Otherwise the definition's primary exchange wins when a definition exists. With no
     * definition, legs on X then Y return Y, the last one seen, and a blank leg exchange returns
     * null.
     */
    private String pickExchange() {
        String candidate = null;
        Set<String> uniqueExchanges = new HashSet();
        int legCount = combo.legCount();
        for (int i = 0; i < legCount; i++) {
            ComboLeg leg = combo.getLeg(i);
            if (Log.isNotBlank(leg.getExchange())) {
                uniqueExchanges.add(leg.getExchange());
                candidate = leg.getExchange();
            } else {
                uniqueExchanges.clear();
                candidate = null;
                break;
            }
        }

        if (uniqueExchanges.size() != 1) {
            BatchDefinition definition = combo.getDefinition();
            return definition == null ? candidate : combo.getDefinition().getPrimaryExchange();
        } else {
            return candidate;
        }
    }

    /**
     * One blank leg exchange empties the set, so a size of one means every leg names the same
     * exchange.
     */
    private Set<String> collectValidNames() {
        Set<String> result = new HashSet<>();
        int legCount = combo.legCount();
        for (int i = 0; i < legCount; i++) {
            ComboLeg leg = combo.getLeg(i);
            if (Log.isNotBlank(leg.getExchange())) {
                result.add(leg.getExchange());
            } else {
                result.clear();
                return result;
            }
        }

        return result;
    }

    private String getExchangeKey() {
        // The account on each request is the definition's currency, or the combo's fallback key
        // when no definition is set.
        return combo.getDefinition() == null ? combo.getFallbackKey() : combo.getDefinition().getCurrency();
    }

    /**
     * Each name is removed before its request goes out, so it is asked for only once. A miss calls
     * back here through sendNextFor, so the queue shrinks by one name per reply until a definition
     * validates or the queue is empty.
     */
    private void sendExchange(String exchange) {
        String legName;
        if (pendingExchanges.size() == 0) {
            scheduleLegTask("", null);
            return;
        }

        legName = pendingExchanges.remove(0);
        Log.info("AllowGuaranteedGetter - checkNextExchange: " + legName + " " + exchange + " " + combo);
        LegRequest request = new LegRequest(exchange, legName, SecurityType.BAG, 0);
        request.setAccount(getExchangeKey());
        DefinitionCallback handler = new LegValidationHandler(this, legName, exchange);
        getClient().submit((OrderRequest) request, handler);
    }

    private void sendNext(String exchange) {
        sendExchange(exchange);
    }

    private void sendLegFor(BatchDefinition definition, String exchange) {
        scheduleLegTask(exchange, definition);
    }

    private void scheduleLegTask(String exchange, BatchDefinition definition) {
        Log.dispatch(new RoutingResultTask(this, exchange, definition));
    }

    /**
     * Static hooks through which the handler and listener classes of this package reach the
     * router's private state and steps.
     */
    static Flags getCombo(ComboExchangeRouter router) {
        return router.combo;
    }

    static void sendNextFor(ComboExchangeRouter router, String exchange) {
        router.sendNext(exchange);
    }

    static AtomicBoolean getStarted(ComboExchangeRouter router) {
        return router.started;
    }

    static ClientApp getClientHolder() {
        return getClient();
    }

    static void sendLegForOwner(ComboExchangeRouter router, BatchDefinition definition, String exchange) {
        router.sendLegFor(definition, exchange);
    }

    static void notifyResultForOwner(ComboExchangeRouter router, boolean simpleResult, BatchDefinition legDefinition) {
        router.notifyResultWithLeg(simpleResult, legDefinition);
    }
}
