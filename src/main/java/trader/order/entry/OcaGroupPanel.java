/*
 * Edits an order's OCA group name and OCA type, with a label and text field in one row above an
 * OcaPanel selector. refresh copies the name and type from the order into the controls. load
 * enables the controls by whether the OcaGroup attribute is available. save writes both values
 * back and registers the order with the group manager's OCA groups. setActive ties the controls to
 * whether the OCA_GROUP feature is selected.
 */
package trader.order.entry;

import norrivio.attribs.OcaGroup;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

import feature.selector.FeatureFlags;
import feature.selector.FeatureKey;

import jclient.OpenOrder;

import trader.common.ComponentFactory;
import trader.common.composite.ComponentElement;
import trader.common.tag.TagLabel;
import trader.common.tag.TagType;

public class OcaGroupPanel extends OrderEntryBase {

    public final static ComponentElement element = new ComponentElement("OCAGroupPanel", TagType.OCA_GROUP.getDisplayName(),
                    TagType.OCA_GROUP.getDisplayName());

    private final JLabel groupLabel = new TagLabel("Group_Name");
    private final FeatureTextField groupNameField;
    private OcaPanel groupSelector;

    public OcaGroupPanel(OrderPanelHost o) {
        super(o, element);

        groupNameField = new FeatureTextField(getSelector());
        groupSelector = new OcaPanel();

        JPanel s = new JPanel();
        BoxLayout l = new BoxLayout(s, BoxLayout.LINE_AXIS);
        s.setLayout(l);

        s.add(groupLabel);
        s.add(ComponentFactory.createSpacer());
        s.add(groupNameField);
        s.add(Box.createHorizontalGlue());

        JPanel rows = new JPanel();
        rows.setLayout(new BoxLayout(rows, BoxLayout.PAGE_AXIS));
        rows.add(s);
        rows.add(ComponentFactory.createSpacer());
        rows.add(groupSelector);

        add(ComponentFactory.createBorderPanel((Component) rows, BorderLayout.NORTH));
    }

    @Override
    public FeatureKey getSelector() {
        return FeatureFlags.OCA_GROUP;
    }

    @Override
    public void refresh() {
        groupNameField.setText(getOrder().getOcaInfo().getGroupName());
        // The name field is locked while the order's group is fixed, and the selector's type is
        // set either way.
        groupNameField.setEnabled(!getOrder().isGroupFixed());
        groupSelector.setOcaType(getOrder().getOcaType());
    }

    @Override
    public void load(int type) {
        // The type argument is not read. Availability depends only on the OcaGroup attribute, and
        // the selector follows the same flag.
        boolean available = isAttributeAvailable(OcaGroup.INSTANCE);

        setComponentAvailable(groupLabel, available);
        setComponentAvailable((Component) groupNameField, available);

        groupSelector.setControlsEnabled(available);
    }

    @Override
    public void validateFields() {
    }

    @Override
    public void save() {
        OpenOrder o = getOrder();

        o.getOcaInfo().setGroupName(groupNameField.getText());
        o.setOcaType(groupSelector.getOcaType());

        // Registration comes after the name and type are written, so the order is registered with
        // its saved values.
        getOrderEntry().getGroupManager().getOcaGroups().register(o);
    }

    @Override
    public void setActive(boolean v) {
        super.setActive(v);
        // When the feature is not selected, the selector is disabled and load is skipped. The
        // label and text field therefore keep their previous availability.
        if (!getOrderEntry().getFeatureSelector().isSelected(getSelector())) {
            groupSelector.setControlsEnabled(false);
            return;
        }

        load(7); // otherwise, we have to make sure all the comps state is updated
    }
}
