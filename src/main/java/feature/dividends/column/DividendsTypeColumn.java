/*
 * Edits a dividend's alternate-type flag through a two-item combo box whose items are the
 * DEFAULT_TYPE and ALTERNATE_TYPE texts. The flag becomes one of those texts for display and
 * editor setup, and a chosen value becomes the flag again by text equality. The combo items and
 * these comparisons must therefore use the same TagType texts.
 */
package feature.dividends.column;

import feature.dividends.Dividend;

import java.awt.Component;

import javax.swing.table.TableCellEditor;

import jtable.basic.BranchFlags;
import jtable.basic.MiscCellEditor;

import veldaren.JTSComboBox;

import trader.common.tag.TagType;

/**
 * Column allowing selection of dividend type.
 */
public class DividendsTypeColumn extends AbstractDividendsColumn {
    /**
     * One combo and one editor are shared by all rows; setupEditorComponent reselects the item for
     * the current row before each edit.
     */
    private final JTSComboBox m_combo;
    private final MiscCellEditor m_editor;
    private static final int DEFAULT_WIDTH = 50;
    
    public DividendsTypeColumn() {
        m_combo = new JTSComboBox();
        m_combo.addItem( TagType.DEFAULT_TYPE.getText() );
        m_combo.addItem( TagType.ALTERNATE_TYPE.getText() );

        m_editor = new MiscCellEditor( m_combo, false);
    }

    @Override
    public String getHeaderText() {
        return TagType.TYPE_HEADER.getText();
    }

    @Override
    public int getWidth() {
        return DEFAULT_WIDTH;
    }

    @Override
    public TableCellEditor getCellEditor( BranchFlags branch, Object rowObject) {
        return m_editor;
    }

    @Override
    public void setupEditorComponent( BranchFlags branch, Object rowObject, Component component, boolean isSelected) {
        m_combo.setSelectedItem( getTypeText( rowObject));
    }

    private Object getTypeText( Object rowObject) {
        // A row that is not a Dividend selects the default type text.
        return !(rowObject instanceof Dividend)
        		? TagType.DEFAULT_TYPE.getText()
                : ((Dividend)rowObject).isAlternateType()
        		? TagType.ALTERNATE_TYPE.getText()
                : TagType.DEFAULT_TYPE.getText();
    }

    @Override
    public void setValueAt( final BranchFlags branch, Object component, Object value) {
        if (!(component instanceof Dividend)) {
            return;
        }
        Dividend dividend = (Dividend)component;
        // Any value other than the alternate text, null included, sets the flag to false, which
        // means the default type.
        dividend.setAlternateType( TagType.ALTERNATE_TYPE.getText().equals( value) );
        fireRowUpdated( branch, component);
    }
    
    @Override
    protected String getDisplayValue( Dividend dividend) {
        return dividend.isAlternateType() ? TagType.ALTERNATE_TYPE.getText() : TagType.DEFAULT_TYPE.getText();
    }

    @Override
    public void setValueFromText( Dividend dividend, String text) { 
        // Same text-to-flag mapping as setValueAt, but no row update is fired.
        dividend.setAlternateType( TagType.ALTERNATE_TYPE.getText().equals( text) );
    }

}
