/*
 * Enum column for an order's trigger method whose editor lists only the methods that apply to the
 * row's contract.
 */
package jcolumn;

import norrivio.attribs.TriggerMethod;

import java.awt.Component;

import jclient.Position;

import jfix.FixTriggerMethod;
import jfix.TwsEnum;

import ji18n.Language;

import jtable.basic.BranchFlags;

public class TriggerMethodColumn extends EnumColumn
{    
    public TriggerMethodColumn()
    {
        super( TriggerMethod.INSTANCE,
               ColumnDefaults.TRIGGER_METHOD);
        setToolTip( Language.get( "TriggerMethod_Tip"));
    }

    @Override
    public void prepareEditor( BranchFlags branch,
                            Object row,
                            Component editor, boolean transmit)
    {
        // The combo is cleared before filling so entries from a previous row's contract do not
        // remain, and the inherited preparation then runs on the refilled list.
        getCombo().removeAllItems();
        TwsEnum.fill(
            FixTriggerMethod.forContract( orderOf( (Position)row).getContract()),
                getCombo()
            );
        super.prepareEditor( branch, row, editor, transmit);
    }
}
