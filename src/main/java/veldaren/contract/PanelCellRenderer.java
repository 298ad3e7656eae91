/*
 * Renders combo list cells as a horizontal panel. A real contract is drawn by the contract
 * renderer, while null or a wildcard shows an "any contract" label, then glue and an arrow icon at
 * the right edge. The paint hints say the renderer fills the width but paints neither background
 * nor border.
 */
package veldaren.contract;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

import jclient.Instrument2;

import veldaren.plaf.RendererPaintHints;

import trader.common.IconCatalog;
import trader.common.ComponentFactory;
import trader.common.tag.TagType;

class PanelCellRenderer implements ListCellRenderer
    , RendererPaintHints
{
    private final DefaultListCellRenderer defaultRenderer;
    ContractCellRenderer contractRenderer;
    final ExchangeCurrencyBladeCombo controller;

    /**
     * Private, so instances are created only from code in this class.
     */
    private PanelCellRenderer(ExchangeCurrencyBladeCombo controller)
    {
        this.controller = controller;
        this.defaultRenderer = new DefaultListCellRenderer();
        this.contractRenderer = new ContractCellRenderer();
    }

    @Override
    public boolean paintsBackground() { return false; }

    @Override
    public boolean paintsBorder() { return false; }

    @Override
    public boolean fillsWidth() { return true; }

    @Override
    public JPanel getListCellRendererComponent(JList list, Object value, int index,
        boolean isSelected, boolean cellHasFocus)
    {
        final JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.LINE_AXIS));

        // Non-null values must be contracts for this cast, and null falls through to the
        // any-contract row.
        if ((null != value) && !((Instrument2)value).isWildcard()) {
            panel.add(contractRenderer.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus));
            return panel;
        }

        final JLabel anyContract = (JLabel)defaultRenderer.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        anyContract.setText(TagType.ANY_CONTRACT.getText());

        final JLabel arrowLabel = new JLabel(IconCatalog.ARROW.getIcon());

        // The panel copies the label's selection colours so the whole row follows the selected or
        // unselected look.
        panel.setBackground(anyContract.getBackground());
        panel.setForeground(anyContract.getForeground());

        panel.add(anyContract); panel.add(ComponentFactory.horizontalGap());
        // The glue takes the spare width, pushing the arrow and margin to the right edge.
        panel.add(Box.createHorizontalGlue());
        panel.add(arrowLabel); panel.add(ComponentFactory.horizontalMargin());

        return panel;
    }
}
