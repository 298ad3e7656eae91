/*
 * Panel listing the contract symbols of an order set's legs in three caption and value label rows,
 * ordered primary, tertiary, secondary. The labels are built and laid out once in the constructor.
 * Each refresh reads the leg groups from the OrderSet again and rewrites only the value labels. A
 * group with no legs shows a notice icon and the no-contracts text instead of symbols. The panel
 * describes no single trade, so getOrder returns null.
 */
package feature.pb.ui.sidecar;

import feature.pb.data.OrderLeg;
import feature.pb.data.OrderLegGroups;
import feature.pb.data.OrderSet;

import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.border.Border;

import veldaren.layout.TableConstraints;
import veldaren.layout.TableLayout;
import veldaren.layout.TableSpec;

import jutils.Log;

import trader.common.IconCatalog;
import trader.common.tag.TagDescription;
import trader.common.tag.TagType;
import trader.order.Trade;

public class OrderDetailsPanel extends OrderPanelBase {

    private static final Border PADDING_BORDER = BorderFactory.createEmptyBorder(5, 5, 5, 5);
    private static final int LABEL_WIDTH = 150;

    private final OrderSet data;
    private final JLabel captionLabelOne;
    private final JLabel captionLabelTwo;
    private final JLabel captionLabelThree;
    private final JLabel valuesLabelOne;
    private final JLabel valuesLabelTwo;
    private final JLabel valuesLabelThree;

    public OrderDetailsPanel(final OrderSet data, final AbstractOrdersSidecar owner) {
        super(owner);
        this.captionLabelOne = AbstractOrdersSidecar.createLabelWithText(TagType.PRIMARY_LEGS_CAPTION.getText() + ":");
        // Captions two and three are tertiary, then secondary; refresh fills the value labels in
        // the same order.
        this.captionLabelTwo = AbstractOrdersSidecar.createLabelWithText(TagType.TERTIARY_LEGS_CAPTION.getText() + ":");
        this.captionLabelThree = AbstractOrdersSidecar.createLabelWithText(TagType.SECONDARY_LEGS_CAPTION.getText() + ":");
        this.valuesLabelOne = AbstractOrdersSidecar.createLabel();
        this.valuesLabelTwo = AbstractOrdersSidecar.createLabel();
        this.valuesLabelThree = AbstractOrdersSidecar.createLabel();
        this.data = data;
        initLayout();
    }

    private void initLayout() {
        final TableLayout gb = new TableLayout(0, 10, 3, 5);
        setLayout(gb);
        final TableSpec h = gb.getSpec();
        h.setRow(1, 3, 0, 1);
        h.setRow(2, 3, 0, 2);
        h.setRow(3, 3, 0, 3);
        h.setColumn(0, 2, 5, 4);
        h.setColumn(1, 6, 0, 1);
        h.setColumn(2, 2, LABEL_WIDTH, 3);
        h.setColumn(3, 7, 100, 4);
        h.setColumn(4, 6, 0, 2);
        add(captionLabelOne, new TableConstraints(0, 1, 1, 1, 4, 3));
        add(captionLabelTwo, new TableConstraints(1, 1, 1, 1, 4, 3));
        add(captionLabelThree, new TableConstraints(2, 1, 1, 1, 4, 3));
        add(valuesLabelOne, new TableConstraints(0, 1, 2, 2, 4, 3));
        add(valuesLabelTwo, new TableConstraints(1, 1, 2, 2, 4, 3));
        add(valuesLabelThree, new TableConstraints(2, 1, 2, 2, 4, 3));
        setBorder(PADDING_BORDER);
    }

    @Override
    Trade getOrder() {
        // The panel shows leg details only; it has no single trade to return, so its order is
        // null.
        return null;
    }

    @Override
    void refresh() {
        final OrderLegGroups groups = data.getOrderLegGroups();
        // Without leg groups the labels keep whatever they last showed; nothing is cleared.
        if (groups == null) {
            return;
        }
        final List<String> primaryLegs = new ArrayList<>();
        final List<String> secondaryLegs = new ArrayList<>();
        final List<String> tertiaryLegs = new ArrayList<>();
        // Each leg adds its contract's symbol and duplicates are kept, so two legs on one contract
        // list that symbol twice.
        for (OrderLeg leg : groups.getLegs(OrderLegGroups.PRIMARY)) {
            primaryLegs.add(leg.getContract().getSymbol());
        }
        for (OrderLeg leg : groups.getLegs(OrderLegGroups.SECONDARY)) {
            secondaryLegs.add(leg.getContract().getSymbol());
        }
        for (OrderLeg leg : groups.getLegs(OrderLegGroups.TERTIARY)) {
            tertiaryLegs.add(leg.getContract().getSymbol());
        }
        setLabelValues(valuesLabelOne, primaryLegs);
        // Tertiary goes to label two to match captionLabelTwo.
        setLabelValues(valuesLabelTwo, tertiaryLegs);
        setLabelValues(valuesLabelThree, secondaryLegs);
    }

    /**
     * An empty list switches the label to the notice state; a non-empty one clears the icon that
     * an earlier empty refresh may have set.
     */
    private void setLabelValues(final JLabel label, final List<String> contracts) {
        if (contracts.isEmpty()) {
            label.setIcon(IconCatalog.NOTICE.getIcon());
            label.setText(TagType.NO_CONTRACTS.getText());
            label.setToolTipText(TagType.NO_CONTRACTS.getText());
            return;
        }
        // For symbols AAA and BBB the text is "AAA, BBB".
        final String labelText = Log.join(", ", contracts);
        label.setIcon(null);
        label.setText(labelText);
        // The tooltip holds the same text, wrapped by Log.wrap at width 70 with <br> breaks and
        // then converted by Log.toHtml.
        label.setToolTipText(Log.toHtml(Log.wrap(labelText, "<br>", 70)));
    }

    @Override
    public TagDescription getTitleTag() {
        return TagType.ORDER_DETAILS_TITLE;
    }

}
