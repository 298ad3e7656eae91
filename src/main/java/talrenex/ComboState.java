package talrenex;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jfix.ComboKey;

/**
 * The combos the client has registered, by leg key, and what the combo rows read of a combo
 * report: whether it has several legs, whether its legs both buy and sell, and its description.
 */
public final class ComboState {
    private final Map<String, ExecReportElement> byLegKey = new ConcurrentHashMap<String, ExecReportElement>();

    /** The report registered for the leg key, or null. */
    ExecReportElement find(final String legKey) {
        return legKey == null ? null : byLegKey.get(legKey);
    }

    void register(final String legKey, final ExecReportElement report) {
        byLegKey.put(legKey, report);
    }

    void unregister(final String legKey) {
        byLegKey.remove(legKey);
    }

    static boolean isMultiLeg(final ExecReportElement report) {
        final ComboKey key = report.getComboKey();
        return key != null && key.getLegIds().length > 1;
    }

    /** A combo whose legs both buy and sell. */
    static boolean isNeutral(final ExecReportElement report) {
        final ComboKey key = report.getComboKey();
        if (key == null) {
            return false;
        }
        boolean buys = false;
        boolean sells = false;
        for (char action : key.getLegActions()) {
            if (jfix.SideFormat.isSell(action)) {
                sells = true;
            } else {
                buys = true;
            }
        }
        return buys && sells;
    }

    /** The combo's description, else its name. */
    static String describe(final ExecReportElement report) {
        final String description = report.getComboDescription();
        return jutils.Log.hasText(description) ? description : report.getComboName();
    }
}
