/*
 * List cell renderer that takes colours and selection state from a shared default Swing renderer,
 * then replaces its text. A defined contract with a symbol is shown through the style formatter,
 * while null or an undefined or symbol-less contract shows the fallback text.
 */
package veldaren.contract;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import jclient.Instrument2;

import jcolumn.TextContext;

import jcolumn.style.StyleFormatter;

import jutils.Log;

final class ContractCellRenderer implements ListCellRenderer
{
    /**
     * Static, so every instance returns the same label; each branch below sets the text before
     * returning, so no stale text carries over.
     */
    private static final DefaultListCellRenderer defaultRenderer = new DefaultListCellRenderer();
    private final TextContext contractStyle = new ContractCellStyle();
    private final String fallbackText;

    public ContractCellRenderer()
    {
        this("");
    }

    public ContractCellRenderer(String fallbackText)
    {
        this.fallbackText = fallbackText;
    }

    @Override
    public JLabel getListCellRendererComponent(JList list, Object value, int index,
        boolean isSelected, boolean cellHasFocus)
    {
        final JLabel component = (JLabel)defaultRenderer.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        if (null == value) { component.setText(fallbackText); return component; }

        // Values that are not contracts get an empty label, not the fallback text.
        if (value instanceof Instrument2) {
            final Instrument2 ec = (Instrument2)value;
            if (!Instrument2.isUndefined(ec) && Log.hasText(ec.getSymbol())) {
                component.setText(StyleFormatter.format(contractStyle, ec, component, false));
            } else { component.setText(fallbackText); }
        } else { component.setText(""); }

        return component;
    }
}
