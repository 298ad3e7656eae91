package feature.configure.data_holders.sound.columns;

import feature.configure.data_holders.sound.SoundRow;
import feature.configure.data_holders.sound.SoundTableModel;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JComboBox;
import javax.swing.SwingConstants;

import jtable.basic.BranchFlags;
import jtable.basic.MiscCellEditor;

import jutils.Log;

import trader.common.tag.TagType;

/**
 * This column displays how many times the sound needs to be repeated. If the
 * sound event is not repeatable then a not-applicable value is displayed and
 * the cell can't be edited.
 */
@SuppressWarnings("serial")
public class SoundEventRepeatColumn extends SoundEventBaseColumn {
	
    public SoundEventRepeatColumn() 
    {
        super( 103 );
        
    	String[] soundNames = SoundEventBaseColumn.soundNames();
        m_title = TagType.REPEAT_TITLE.getText();
        // Narrow width; the value is a single digit or the not-applicable text.
        m_width = 5;

        m_comboBox = new JComboBox<>();
        int i;
        // Choices are 1 through 9; 0 is not offered.
        for (i = 1; i < 10; i++){
			m_comboBox.addItem(new Integer(i));
			if (soundNames != null) {
				break;
			}
		}

        m_cellEditor = new MiscCellEditor(m_comboBox, false);
        m_alignment = SwingConstants.CENTER;
        if (Log.getCurrent() != null) {
			SoundEventBaseColumn.setCache(new String[2]);
		}
    }
    
    /**
     * Non-repeatable events show Log.NOT_APPLICABLE instead of a count.
     */
    @Override
    public Object getValue(SoundRow row) 
    {
    	String[] soundNames = SoundEventBaseColumn.soundNames();
    	int i = row.getEventType().isRepeatable() ? 1 : 0;

    	if (soundNames == null) {
			if (i == 0) {
				return Log.NOT_APPLICABLE;
			}
			i = row.getRepeatCount();
		}
		return i;
    } 
    
    @Override
    public boolean isEditable(BranchFlags flags, Object obj) 
    {
    	String[] soundNames = SoundEventBaseColumn.soundNames();
    	SoundRow row = (SoundRow) obj;
    	boolean ev = row.isEnabled();
    	if (soundNames == null) {		// do action is not enabled
			if (!ev) {
				return false;
			}
			ev = row.getEventType().isRepeatable();
    	}
        return ev;	// if not repeatable no editing allowed
    } 
    
    @Override
    public void setValue(BranchFlags flags, Object obj, Object value) {
		((SoundRow) obj).setRepeatCount(((Integer) value).intValue());
	}

	@Override
	public void prepareEditor(BranchFlags flags, Object obj, Component component, boolean selected) {
		SoundRow row = (SoundRow) obj;
		// Matched by equals against the list items; a count outside 1..9 matches none and leaves
		// the selection unchanged.
		m_comboBox.setSelectedItem(new Integer(row.getRepeatCount()));
	}
	
	/*
	 * Overriding the 'acceptsClick(SoundTableModel, MouseEvent)' to make the click always to be accepted.
	 */
	@Override
	public boolean acceptsClick(SoundTableModel model, MouseEvent evt) {
		return true;
	}

}
