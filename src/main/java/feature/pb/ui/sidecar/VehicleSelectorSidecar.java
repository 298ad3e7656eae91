package feature.pb.ui.sidecar;

import feature.font.FontType;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.event.WindowEvent;
import java.util.Iterator;

import jcolumn.ColumnPopups;

import scanner.sidecar.vehicle.SelectorSidecar;
import scanner.sidecar.vehicle.fields.selector.SelectorField;
import scanner.sidecar.vehicle.fields.selector.SelectorItem;
import scanner.sidecar.vehicle.fields.selector.SelectorModel;
import scanner.sidecar.vehicle.fields.selector.SelectorView;

/**
 * Shows a new sidecar with a selector of vehicles.
 */
public class VehicleSelectorSidecar extends SelectorSidecar {

    /**
     * Creates a new sidecar with the given field type.
     * @param owner The owner of the sidecar
     * @param field The field for which the selector is to be shown.
     * @param model the vehicle model for which the selector is to be shown.
     * @param fontType The {@link FontType} used to create the selectors content
     */
    public VehicleSelectorSidecar(final Component owner, final SelectorField field, final VehicleModel model, final FontType fontType) {
        super(owner, field, model, fontType);
    }

    @Override
    public void setVisible(final boolean visible) {
        // The superclass runs first. On hide, nothing else happens.
        super.setVisible(visible);
        if (!visible) {
            return;
        }
        final SelectorView presenter = getSelectorView();
        if (!(presenter instanceof SelectorPanel)) {
            return;
        }
        final SelectorPanel panel = (SelectorPanel) presenter;
        SelectorItem newlySelectedItem = null;
        // Only the first selected item is used; the loop stops there.
        for (final SelectorItem sectorItem : panel.getSelectionModel().getItems()) {
            if (sectorItem.isSelected()) {
                newlySelectedItem = sectorItem;
                // an expanded item gives way to the first item of the list when that one is selected
                if (sectorItem.isExpanded()) {
                    // A fresh iterator reads the head of the list. With an empty list, the
                    // expanded item is kept.
                    final Iterator<SelectorItem> items = panel.getSelectionModel().getItems().iterator();
                    if (items.hasNext()) {
                        final SelectorItem firstItem = items.next();
                        if (firstItem.isSelected()) {
                            newlySelectedItem = firstItem;
                        }
                    }
                }
                break;
            }
        }
        // Nothing is scrolled when no item is selected.
        if (newlySelectedItem != null) {
            panel.showItem(newlySelectedItem, false);
        }
    }

    @Override
    protected SelectorView createSelectorView(final SelectorField field, final SelectorModel model) {
        // The model passed in must be a Vehicle, or the cast fails.
        return new SelectorProxy(this, (VehicleModel) model, field, getSelectorFontType());
    }

    /**
     * This assumes the view is a SelectorPanel. setVisible checks that, but this method does not.
     */
    public void setVehicle(final VehicleModel vehicle) {
        ((SelectorPanel) getSelectorView()).setVehicle(vehicle);
    }

    @Override
    protected void handleFocusEvent(final AWTEvent ev) {
        boolean ignore = false;
        if (ev instanceof WindowEvent) {
            // Focus changes to or from a column popup window are not passed to the sidecar's focus
            // handling.
            ignore = ColumnPopups.isPopupWindow(((WindowEvent) ev).getOppositeWindow())
                    || ColumnPopups.isPopupWindow(((WindowEvent) ev).getWindow());
        }
        if (ignore) {
            return;
        }
        super.handleFocusEvent(ev);
    }

    static boolean isListShowing(VehicleSelectorSidecar sidecar) {
        return sidecar.isListVisible();
    }

}
