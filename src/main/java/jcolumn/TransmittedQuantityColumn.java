/*
 * Read-only, required column that shows how much of a basket order has been transmitted,
 * right-aligned and 40 wide, with a localized header and tooltip set at configure time.
 */
package jcolumn;

import javax.swing.SwingConstants;

import jbasket.BasketOrder;

import jclient.ClientApp;
import jclient.OpenOrder;
import jclient.Position;

import ji18n.Language;

import veldaren.FormattedSizeCombo;
import veldaren.JTSCellEditor;

import mivalia.DontObfuscate;

class TransmittedQuantityColumn extends NonEditableOrderColumn implements DontObfuscate
{
    private static final long serialVersionUID = 1L;

    TransmittedQuantityColumn()
    {
        super( 3150, ColumnDefaults.TRANSMITTED_QUANTITY);
        m_alignment = SwingConstants.RIGHT;
        m_width = 40;
        
    }
    
    /**
     * @see jcolumn.Column#isRequired()
     */
    @Override
    public boolean isRequired()
    {
        return true;
    }
    
    /**
     * @see jcolumn.Column#configure(jclient.ClientApp, jcolumn.Layout, int)
     */
    @Override
    public void configure( ClientApp app, Layout layout, int position)
    {
        // The position argument is ignored in favour of 3150, the value passed in the constructor.
        super.configure( app, layout, 3150);
        m_headerText = Language.get( "Transmitted_Quantity");
        m_toolTip = Language.get( "Transmitted_Quantity_Tip");
        // A fresh size combo and cell editor are built on each configure call.
        quantityCombo = new FormattedSizeCombo<>();
        m_editor = new JTSCellEditor( quantityCombo);
    } 

    private transient FormattedSizeCombo quantityCombo;

    @Override
    public final Object getValue( Position position)
    {
        final String[] flags = Column.guardFlags();
        final OpenOrder order = position.getOrder();
        // With null guard flags, non-basket orders show "N/A" and basket orders show their
        // transmitted quantity.
        if (flags == null && !( order instanceof BasketOrder))
            return "N/A";
        return ((BasketOrder) order).getTransmittedQuantity();
    }
}
