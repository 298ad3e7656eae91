package feature.probabilitylab;

import feature.probabilitylab.model.EmptyPositions;
import feature.probabilitylab.model.ProbabilityModel;
import feature.probabilitylab.positions.PositionInfo;
import feature.probabilitylab.positions.PositionSet;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The position tools of a lab's tab, shown when ratio or spread strategies are enabled: whether a
 * strategy is built against the legs already drawn (the spread selector, with the target price it
 * aims at), and whether it may buy and sell options (the ratio selector and panel).
 */
class PositionTools {
    private final ProbabilityLabContent content;
    private final PositionInfo positionInfo = new PositionInfo();
    private final JCheckBox spreadSelector = new JCheckBox("Spread");
    private final JPanel spreadPanel = new JPanel();
    private final JLabel legsLabel = new JLabel();
    private final JTextField targetField = new JTextField(6);
    private final JCheckBox ratioSelector = new JCheckBox("Long", true);
    private final JPanel ratioPanel = new JPanel();
    private final JCheckBox shortBox = new JCheckBox("Short", true);
    private final ActionListener sideListener;

    PositionTools(ProbabilityLabContent content, final ProbabilityLabTab tab) {
        this.content = content;
        spreadSelector.setOpaque(false);
        spreadSelector.setForeground(ProbabilityLabTab.TEXT_COLOR);
        legsLabel.setForeground(ProbabilityLabTab.TEXT_COLOR);
        spreadPanel.setOpaque(false);
        spreadPanel.setLayout(new BoxLayout(spreadPanel, BoxLayout.Y_AXIS));
        spreadPanel.add(legsLabel);
        spreadPanel.add(targetField);
        targetField.setToolTipText("Target price");
        targetField.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                positionInfo.setTargetText(targetField.getText());
            }
        });
        targetField.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                positionInfo.setTargetText(targetField.getText());
            }
        });
        sideListener = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                positionInfo.setLongEnabled(ratioSelector.isSelected());
                positionInfo.setShortEnabled(shortBox.isSelected());
                tab.updateLegSelection();
            }
        };
        for (JCheckBox box : new JCheckBox[] { ratioSelector, shortBox }) {
            box.setOpaque(false);
            box.setForeground(ProbabilityLabTab.TEXT_COLOR);
            box.addActionListener(sideListener);
        }
        ratioPanel.setOpaque(false);
        ratioPanel.add(shortBox);
        refresh();
    }

    JCheckBox getSpreadSelector() {
        return spreadSelector;
    }

    JPanel getSpreadPanel() {
        return spreadPanel;
    }

    JCheckBox getRatioSelector() {
        return ratioSelector;
    }

    JPanel getRatioPanel() {
        return ratioPanel;
    }

    PositionInfo getPositionInfo() {
        return positionInfo;
    }

    /** The legs drawn on the model while the spread selector is on; none otherwise. */
    PositionSet getPositions() {
        ProbabilityModel model = content.getSession().getModel();
        if (!spreadSelector.isSelected() || model == null) {
            return EmptyPositions.INSTANCE;
        }
        return new PositionSet(model.getLegs());
    }

    /** Shows how many legs the bound model has drawn. */
    void refresh() {
        ProbabilityModel model = content.getSession().getModel();
        legsLabel.setText((model == null ? 0 : model.getLegs().size()) + " legs");
    }

    void applyFont(Font font) {
        for (JComponent c : new JComponent[] { spreadSelector, legsLabel, targetField, ratioSelector, shortBox }) {
            c.setFont(font);
        }
    }

    void dispose() {
        ratioSelector.removeActionListener(sideListener);
        shortBox.removeActionListener(sideListener);
        spreadPanel.removeAll();
        ratioPanel.removeAll();
    }
}
