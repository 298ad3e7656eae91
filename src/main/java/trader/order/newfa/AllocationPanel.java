package trader.order.newfa;

import java.awt.FlowLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import feature.clearing.AccountContext;

import jalrotor.AccountOrGroup;

import jclient.AllocatableOrder;
import jclient.ClientApp;
import jclient.OpenOrder;

import jfa.AllocationSource;
import jfa.GroupItem;
import jfa.allocations.AllocationParams;
import jfa.groups.Group;

import ji18n.Language;

import trader.common.TraderException;
import trader.order.entry.OrderPositionData;

/**
 * The allocation row of an order ticket: the account, group or profile the order is allocated to
 * and the method that splits its quantity.
 */
public class AllocationPanel extends JPanel {

    private final OrderStateProvider state;
    private final AllocationModel allocationModel = new AllocationModel();
    private final JComboBox<AccountOrGroup> targetCombo = new JComboBox<AccountOrGroup>(allocationModel);
    private final JTextField methodField = new JTextField(12);

    public AllocationPanel(OrderStateProvider state) {
        super(new FlowLayout(FlowLayout.LEFT, 4, 0));
        this.state = state;
        add(new JLabel(Language.translate("Allocation")));
        add(targetCombo);
        add(new JLabel(Language.translate("Method")));
        add(methodField);
    }

    public AllocationModel getAllocationModel() {
        return allocationModel;
    }

    /** Offers the order's account, the advisor's groups and profiles, with the order's own chosen. */
    public void load(OpenOrder order) {
        AllocationParams params = order.getAllocationParams();
        allocationModel.removeAllElements();
        AccountOrGroup selected = null;
        AccountContext account = state.getAccountInfo();
        String code = account == null ? null : account.getAccountCode();
        if (code != null) {
            AccountOrGroup item = new AccountOrGroup(code, false, false);
            allocationModel.addElement(item);
            selected = item;
        }
        AllocationSource source = ClientApp.getInstance().getAllocations();
        if (source != null) {
            for (Group group : source.getGroups()) {
                AccountOrGroup item = new AccountOrGroup(group.getName(), true, false);
                allocationModel.addElement(item);
                if (params.getProfile() == null && group.getName().equals(params.getGroup())) {
                    selected = item;
                }
            }
            for (GroupItem profile : source.getProfiles()) {
                AccountOrGroup item = new AccountOrGroup(profile.getName(), false, true);
                allocationModel.addElement(item);
                if (profile.getName().equals(params.getProfile())) {
                    selected = item;
                }
            }
        }
        allocationModel.setSelectedItem(selected);
        methodField.setText(params.getMethod() == null ? "" : params.getMethod());
    }

    /**
     * Enables the inputs while the allocation may change: an editable order that is not pending
     * and, once sent, may still be modified. A profile fixes the method.
     */
    public void setLevel(OpenOrder order, int level) {
        boolean enabled = state.isEditable() && !state.isPending() && (!state.isTransmitted() || order.isModifiable());
        targetCombo.setEnabled(enabled);
        methodField.setEnabled(enabled && !allocationModel.getSelectedType().isProfile());
    }

    /** A group needs a method to split the order's quantity by. */
    public void check(OpenOrder order, OrderPositionData context) throws TraderException {
        AccountOrGroup selected = allocationModel.getSelectedType();
        if (selected.isGroup() && methodField.getText().trim().length() == 0) {
            throw new TraderException(Language.translate("Allocation method is missing"), selected.getName());
        }
    }

    /** Stores the chosen target and method into the order's allocation. */
    public void store(AllocatableOrder order) {
        AllocationParams params = order.getAllocationParams();
        AccountOrGroup selected = allocationModel.getSelectedType();
        String method = methodField.getText().trim();
        if (selected.isProfile()) {
            params.setProfile(selected.getName());
            return;
        }
        params.setProfile(null);
        params.setGroup(selected.isGroup() ? selected.getName() : null);
        if (selected.isGroup() && method.length() > 0) {
            params.setMethod(method);
        }
    }
}
