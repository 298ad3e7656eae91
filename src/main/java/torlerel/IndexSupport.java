package torlerel;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;

import jclient.Instrument2;
import jclient.Position;
import jclient.record.KeepAlivePreference;

import jtable.basic.BranchFlags;

/**
 * The index support: for each index contract, whether its quotes can be calculated, come natively
 * or both, and, when both, which one the user chose. The user chooses in a small popup over the
 * contract.
 */
public class IndexSupport {
    private static volatile boolean indexSupportEnabled = true;
    private static volatile boolean indexTooltipEnabled = true;

    private final Map<Integer, IndexCapability> capabilities = new ConcurrentHashMap<>();
    /** True for calculated, false for native, by contract id; absent means calculated. */
    private final Map<Integer, Boolean> calculatedChosen = new ConcurrentHashMap<>();

    public static boolean isIndexSupportEnabled() {
        return indexSupportEnabled;
    }

    public static void setIndexSupportEnabled(boolean enabled) {
        indexSupportEnabled = enabled;
    }

    public static boolean isIndexTooltipEnabled() {
        return indexTooltipEnabled;
    }

    public static void setIndexTooltipEnabled(boolean enabled) {
        indexTooltipEnabled = enabled;
    }

    public void setCapability(Instrument2 contract, IndexCapability capability) {
        capabilities.put(contract.getConid(), capability);
    }

    /** @return what the contract's quotes can come from, UNKNOWN until told */
    public IndexCapability getCapability(Instrument2 contract) {
        return capabilities.getOrDefault(contract.getConid(), IndexCapability.UNKNOWN);
    }

    public boolean supportsNative(Instrument2 contract, KeepAlivePreference preference) {
        return getCapability(contract).hasNative();
    }

    /** @return true if the user can choose where the contract's quotes come from: both sources are there */
    public boolean hasSelectableSource(Instrument2 contract, KeepAlivePreference preference) {
        return getCapability(contract) == IndexCapability.CALCULATED_AND_NATIVE;
    }

    /** @return true if the contract's quotes are calculated: the only source, or the one chosen */
    public boolean usesCalculated(Instrument2 contract, KeepAlivePreference preference) {
        IndexCapability capability = getCapability(contract);
        if (capability == IndexCapability.CALCULATED_AND_NATIVE) {
            return calculatedChosen.getOrDefault(contract.getConid(), Boolean.TRUE);
        }
        return capability == IndexCapability.CALCULATED;
    }

    /** Shows, at the mouse, the popup that chooses between calculated and native quotes. */
    public void showContractSourcePopup(Instrument2 contract, MouseEvent e, String title) {
        showPopup(contract, e, title, null);
    }

    /** The same, over a table row; the table is refreshed after a choice. */
    public void showSourcePopup(BranchFlags table, Position position, Instrument2 contract, MouseEvent e, String title) {
        showPopup(contract, e, title, table);
    }

    private void showPopup(Instrument2 contract, MouseEvent e, String title, BranchFlags<?> table) {
        Component invoker = e.getComponent();
        if (invoker == null || !invoker.isShowing()) {
            return;
        }
        JPopupMenu popup = new JPopupMenu(title);
        boolean calculated = usesCalculated(contract, null);
        popup.add(choice(contract, "Calculated", true, calculated, table));
        popup.add(choice(contract, "Native", false, !calculated, table));
        popup.show(invoker, e.getX(), e.getY());
    }

    private JRadioButtonMenuItem choice(Instrument2 contract, String text, boolean calculated, boolean selected, BranchFlags<?> table) {
        JRadioButtonMenuItem item = new JRadioButtonMenuItem(text, selected);
        item.addActionListener(a -> {
            calculatedChosen.put(contract.getConid(), calculated);
            if (table != null) {
                table.fireTableDataChanged();
            }
        });
        return item;
    }

    /** Stores what the contract's quotes come from; null resets it to UNKNOWN. */
    public void set(Instrument2 contract, IndexCapability capability) {
        if (capability == null) {
            capabilities.remove(contract.getConid());
        } else {
            setCapability(contract, capability);
        }
    }
}
