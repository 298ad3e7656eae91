package trader.extendedentry.attached;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import jclient.Instrument2;
import jclient.OpenOrder;

import jibtypes.AttachedOrderStrategy;

import belvalio.AttachedOrderData2;
import belvalio.OrderDefault;
import belvalio.OrderDefaultLink;
import belvalio.OrderDefaultSet;

import jfix.OCAType;
import jfix.SecurityType;

import trader.common.tag.TagType;

/**
 * The user's settings of attached orders: the three keys that pick an attached order in the
 * entry panel, as character codes. A code of 0 is a key left blank. Also the attached orders
 * (profit taker, stop loss) that are turned on for the orders of a security type, or of a security
 * type and underlying, and the scope the user keeps them at.
 */
public class AttachedOrderStore {

    private static final AttachedOrderStore INSTANCE = new AttachedOrderStore();

    private int firstHotkey;
    private int secondHotkey;
    private int thirdHotkey;

    /** The scope that attached order settings are kept at until the user picks another. */
    public static final AttachedOrdersSettingsScope DEFAULTS = AttachedOrdersSettingsScope.SAME_SEC_TYPE;

    private final Map<String, AttachedOrdersSettingsScope> scopes = new HashMap<>();
    private final Map<String, AttachedOrdersSettingsScope> pendingScopes = new HashMap<>();
    private final Map<String, Set<AttachedOrderStrategy>> strategies = new HashMap<>();
    /** The order that the strategies were last read for: saveStrategies stores for it. */
    private OrderContext current;

    public static AttachedOrderStore getInstance() {
        return INSTANCE;
    }

    /** The settings of the user logged in, which hold the order presets. */
    public belvalio.Settings getUserSettings() {
        return jclient.ClientApp.getInstance().getUserSettings();
    }

    public synchronized int getFirstHotkey() {
        return firstHotkey;
    }

    public synchronized int getSecondHotkey() {
        return secondHotkey;
    }

    public synchronized int getThirdHotkey() {
        return thirdHotkey;
    }

    /** Keeps the three keys, in order; 0 for a key left blank. */
    public synchronized void setHotkeys(int first, int second, int third) {
        firstHotkey = first;
        secondHotkey = second;
        thirdHotkey = third;
    }

    /** The scope kept for the settings of that name; DEFAULTS until one is applied. */
    public synchronized AttachedOrdersSettingsScope getScope(String settings) {
        AttachedOrdersSettingsScope scope = scopes.get(settings);
        return scope == null ? DEFAULTS : scope;
    }

    /**
     * A scope other than the defaults' is asked about on the dialog first. The answered (or
     * default) scope waits for applyScope; false when the user declines.
     */
    public boolean confirmScope(JDialog dialog, String settings, AttachedOrdersSettingsScope scope,
            AttachedOrdersSettingsScope defaults) {
        if (scope != defaults && JOptionPane.showConfirmDialog(dialog, TagType.ATTACHED_ORDERS_SCOPE.getText(),
                TagType.CONFIRM.getText(), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
            return false;
        }
        synchronized (this) {
            pendingScopes.put(settings, scope);
        }
        return true;
    }

    /** Keeps the scope that confirmScope accepted for the settings. */
    public synchronized void applyScope(String settings) {
        AttachedOrdersSettingsScope scope = pendingScopes.remove(settings);
        if (scope != null) {
            scopes.put(settings, scope);
        }
    }

    /**
     * Keeps the OCA type as the default of the orders of the security type: in the preset that
     * the OCA defaults dialog reads it from.
     */
    public void applyOcaDefaults(java.awt.Window dialog, SecurityType securityType, OCAType ocaType) {
        OrderDefaultSet presets = jclient.ClientApp.getInstance().getOrderDefaultSet();
        OrderDefaultLink link = presets == null ? null
                : presets.findLinkOrRoot(securityType.toString(), SecurityType.UNSPECIFIED, null, null, false);
        if (link == null) {
            return;
        }
        link.getOrderDefault().setOcaType(ocaType);
        presets.notifyChangeListeners();
    }

    public boolean isStopLossEnabled(OrderContext context, AttachedOrdersSettingsScope scope) {
        return strategies(context, scope).contains(AttachedOrderStrategy.STOP_LOSS);
    }

    public boolean isProfitTakerEnabled(OrderContext context, AttachedOrdersSettingsScope scope) {
        return strategies(context, scope).contains(AttachedOrderStrategy.PROFIT_TAKER);
    }

    /** Keeps the strategies for the orders like the one last read, at the scope. */
    public synchronized void saveStrategies(JDialog dialog, AttachedOrdersSettingsScope scope,
            AttachedOrderStrategy[] types) {
        if (current == null) {
            return;
        }
        Set<AttachedOrderStrategy> set = EnumSet.noneOf(AttachedOrderStrategy.class);
        for (AttachedOrderStrategy type : types) {
            set.add(type);
        }
        strategies.put(key(current.getOrder(), scope), set);
    }

    /**
     * The strategies kept for the order's security type (and underlying, by scope); before any is
     * kept, those that the order's preset attaches.
     */
    private synchronized Set<AttachedOrderStrategy> strategies(OrderContext context, AttachedOrdersSettingsScope scope) {
        current = context;
        Set<AttachedOrderStrategy> set = strategies.get(key(context.getOrder(), scope));
        if (set != null) {
            return set;
        }
        OrderDefault preset = context.getOrder().getOrderDefault();
        AttachedOrderData2 data = preset == null ? null : preset.getAttachedOrderData();
        return data == null ? EnumSet.noneOf(AttachedOrderStrategy.class) : data.getOptions();
    }

    private static String key(OpenOrder order, AttachedOrdersSettingsScope scope) {
        Instrument2 instrument = order.getInstrument();
        String key = String.valueOf(instrument.getSecType());
        return scope == AttachedOrdersSettingsScope.SAME_SEC_TYPE ? key : key + "/" + instrument.getUnderlyingSymbol();
    }
}
