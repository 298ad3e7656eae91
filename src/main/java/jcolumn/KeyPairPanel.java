/*
 * Renders a trailing key cell either as the plain self text or as a two-part panel that also shows
 * a parent order's key. Each call first formats the self text with the cell value. When
 * Column.guardFlags() returns null and resolveKey finds a differing parent key for the row's
 * order, the panel is rebuilt with the parent text on the left and the self text on the right, and
 * the panel is returned in place of the single renderer.
 */
package jcolumn;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import jclient.OpenOrder;
import jclient.Position;

import jfix.TrailingKey;

import jtable.basic.BranchFlags;
import jtable.basic.TextRenderer;

import veldaren.table.MultiLabelPanelRenderer;

final class KeyPairPanel extends MultiLabelPanelRenderer implements TableCellRenderer
{
    private final TextRenderer m_parentText = new TextRenderer();
    private final TextRenderer m_selfText = new TextRenderer();

    public TextRenderer parentText()
    {
        return m_parentText;
    }

    public TextRenderer selfText()
    {
        return m_selfText;
    }

    public KeyPairPanel()
    {
        // One row with two equal cells; GridLayout ignores the BorderLayout constraints passed to
        // add, so the order of adding decides left and right.
        setLayout( new GridLayout( 1, 2));
    }
    
    @Override
    public Component getTableCellRendererComponent( JTable table, Object value,
                   boolean isSelected,
                   boolean hasFocus,
                   int row, int column
    )
    {
        JComponent result = m_selfText;
        final BranchFlags model = (BranchFlags) table.getModel();
        final String[] flags = Column.guardFlags();
        OpenOrder order
            = ((Position) model.getRowObject( row, column)).getOrder();
        if (flags == null)
        {
            m_selfText.getTableCellRendererComponent(
                table, value, isSelected, hasFocus, row ,column);
            
            if( order != null)
            {
                TrailingKey key = TrailingKeyColumn.resolveKey( order);
                if( key != null)
                {
                    m_parentText.getTableCellRendererComponent(
                       table, key.getName(), isSelected, hasFocus, row ,column);
                    m_parentText.setText( key.getName());
                    // Clearing first lets the parent text always be added first, so it lands in
                    // the left grid cell on every call.
                    removeAll();
                    add( m_parentText, BorderLayout.WEST);
                    add( m_selfText, BorderLayout.EAST);
                    result = this;
                }
            }
        }
        return result;
    }
}
