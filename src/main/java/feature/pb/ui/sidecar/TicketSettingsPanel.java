package feature.pb.ui.sidecar;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import ji18n.Language;

import jbasket.SizeRoundPolicy;

import trader.common.TraderException;
import trader.common.tag.TagType;

/**
 * The ticket settings of an orders sidecar: the allocation its orders go to, the hedge ratio of
 * FA orders and how sizes are rounded. A ticket is complete once it names an allocation and its
 * hedge ratio reads as a number.
 */
class TicketSettingsPanel extends JPanel {
    private final AbstractOrdersSidecar context;
    private final OrdersSidecarFrame frame;
    private final SizeRoundPolicy policy;
    private final JTextField allocation = new JTextField(12);
    private final JTextField hedgeRatio = new JTextField("1", 6);
    private final JComboBox<SizeRoundPolicy.Mode> rounding = new JComboBox<>(SizeRoundPolicy.Mode.values());

    TicketSettingsPanel(AbstractOrdersSidecar context, OrdersSidecarFrame frame, SizeRoundPolicy policy) {
        super(new GridLayout(0, 2, 5, 5));
        this.context = context;
        this.frame = frame;
        this.policy = policy != null ? policy : new SizeRoundPolicy();
        rounding.setSelectedItem(this.policy.getMode());
        setOpaque(false);
        add(new JLabel(Language.get("Allocation")));
        add(allocation);
        add(new JLabel(Language.get("Hedge_Ratio")));
        add(hedgeRatio);
        add(new JLabel(Language.get("Size_Rounding")));
        add(rounding);
        DocumentListener changed = new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                AbstractOrdersSidecar.updateDetailsFor(TicketSettingsPanel.this.context);
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                AbstractOrdersSidecar.updateDetailsFor(TicketSettingsPanel.this.context);
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
            }
        };
        allocation.getDocument().addDocumentListener(changed);
        hedgeRatio.getDocument().addDocumentListener(changed);
        rounding.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                AbstractOrdersSidecar.updateDetailsFor(TicketSettingsPanel.this.context);
                AbstractOrdersSidecar.getSummaryZippy(TicketSettingsPanel.this.context)
                        .setTitle(AbstractOrdersSidecar.summaryTitleOf(TicketSettingsPanel.this.context));
            }
        });
    }

    OrdersSidecarFrame getFrame() {
        return frame;
    }

    SizeRoundPolicy getSizeRoundPolicy() {
        return policy;
    }

    SizeRoundPolicy.Mode getRoundingOptions() {
        return (SizeRoundPolicy.Mode) rounding.getSelectedItem();
    }

    static String readAllocation(TicketSettingsPanel panel) {
        return panel.allocation.getText().trim();
    }

    static double readHedgeRatio(TicketSettingsPanel panel) throws TraderException {
        String text = panel.hedgeRatio.getText().trim();
        try {
            double ratio = Double.parseDouble(text);
            if (ratio > 0 && !Double.isInfinite(ratio)) {
                return ratio;
            }
        } catch (NumberFormatException e) {
            // reported below
        }
        throw new TraderException(TagType.INVALID_HEDGE_RATIO);
    }

    static boolean isComplete(TicketSettingsPanel panel) {
        if (readAllocation(panel).isEmpty()) {
            return false;
        }
        try {
            readHedgeRatio(panel);
            return true;
        } catch (TraderException e) {
            return false;
        }
    }

    /** @return the allocation and rounding, as the section's title shows them */
    static String describe(TicketSettingsPanel panel) {
        String allocation = readAllocation(panel);
        return (allocation.isEmpty() ? "-" : allocation) + ", " + panel.getRoundingOptions();
    }
}
