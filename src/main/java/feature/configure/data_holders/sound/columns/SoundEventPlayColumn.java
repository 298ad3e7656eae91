/*
 * Draws one shared play button in every row and toggles playback on click. mousePressed records
 * the row, its row and column index, and the model, then repaints that cell so prepareRenderer
 * draws the button held down. mouseReleased calls onPlay, which stops the row's sound if it is
 * playing or else starts it, then clears the pressed row and repaints the row. The column passes
 * itself to play and stop as the PlaybackListener, and refresh queues a PlayRefreshTask that
 * repaints the whole table through the stored model.
 */
package feature.configure.data_holders.sound.columns;

import feature.configure.data_holders.sound.SoundRow;
import feature.configure.data_holders.sound.SoundTableModel;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.table.TableCellRenderer;

import jsound.PlaybackListener;

import jtable.basic.BranchFlags;
import jtable.basic.MouseHandler;
import jtable.basic.ButtonCellRenderer;
import jtable.basic.SymbolSnapshot;

import jutils.Log;

import trader.common.IconCatalog;
import trader.common.tag.TagType;

/**
 * Column with a button that plays or stops the sound of its row.
 */
@SuppressWarnings("serial")
public class SoundEventPlayColumn extends SoundEventBaseColumn implements PlaybackListener, SymbolSnapshot {
	 // we'll set the icon based on whether we're playing or not
    private final JButton m_playButton = new JButton( IconCatalog.ICON_PLAY.getIcon());
    
    // the cell renderer for the sound play column, which shows the play button above
    private final TableCellRenderer m_render = new ButtonCellRenderer(m_playButton);
    
    // the user has pressed a button on this specific row
    private SoundRow m_pressedRow;
    /**
     * Row and column index of the press, used to repaint only that cell; the model is kept so
     * PlayRefreshTask can reach it through getModel.
     */
    private int m_pressedRowIndex;
    private int m_pressedColIndex;
    private BranchFlags m_model;
	
    public SoundEventPlayColumn() {
        super(104);
        
        m_title = TagType.PLAY_TITLE.getText();
        m_width = 45;
    }
    
    @Override
    public Object getValue(SoundRow row) 
    {
        // The cell holds no data value; the button's icon and state are set from the row in
        // prepareRenderer.
        return null;
    }

	@Override
	public TableCellRenderer getCellRenderer(BranchFlags flags) 
    {
        return m_render;
    }
	
	@Override
	public void mousePressed(MouseHandler mouseHandler, BranchFlags flags, Object obj, MouseEvent evt) {
		String[] soundNames = SoundEventBaseColumn.soundNames();
		if (soundNames == null) {
			SoundRow row = (SoundRow) obj;
			// A press on a disabled row records nothing, so m_pressedRow stays null and the
			// following release plays no sound.
			if (!row.isEnabled())
				return;
			this.m_pressedRow = (SoundRow) obj;
			this.m_pressedRowIndex = flags.getRows().indexOf(obj);
			this.m_model = flags;
			// The column under the press is found from the x position through the column model of
			// SoundTableModel.
			this.m_pressedColIndex = ((SoundTableModel) flags).getColumnModel().getColumnIndexAtX(evt.getPoint().x);
			flags.fireTableCellUpdated(this.m_pressedRowIndex, this.m_pressedColIndex);
		}
	}
	
	@Override
	public void prepareRenderer(BranchFlags flags, Object obj, Component comp, boolean isSel, boolean isXtn) 
    {
        final SoundRow row = (SoundRow) obj;
        String[] soundNames = SoundEventBaseColumn.soundNames();
        if (soundNames == null) {
			// The same JButton paints every row, so its enabled state and icon are set again for
			// each row; otherwise the last painted row's state would show on the next one.
			m_playButton.setEnabled(row.isEnabled());
			if (row.isPlaying())
				showStopIcon();
			else
				showPlayIcon();
		} else {
			showPlayIcon();
		}
        // Identity check: only the exact row recorded by mousePressed is drawn held down, and
        // every other row is reset to unpressed.
        if (obj == m_pressedRow) {
			setButtonPressed(true);
			if (soundNames == null)
				return;
		}
        setButtonPressed(false);
    }

	// this does the actual paint of the renderer buttons
	 private void setButtonPressed( 
             boolean on ) 
	 {
		 // Setting pressed and armed together makes the button paint as held down, and
		 // paintImmediately redraws its own bounds at once.
		 m_playButton.getModel().setPressed(on);
		 m_playButton.getModel().setArmed(on);
		 m_playButton.paintImmediately(new Rectangle(0, 0,
				 m_playButton.getWidth(), 
				               m_playButton.getHeight()) );
	 }
	 
	 @Override
	 public void mouseReleased(MouseHandler handler, BranchFlags flags, Object obj, MouseEvent evt) {
		
		 // The index comes from the row under the release, and that is the row repainted below.
		 m_pressedRowIndex = ((SoundTableModel) flags).getRows().indexOf(obj);
		 String[] soundNames = SoundEventBaseColumn.soundNames();

		 if (soundNames == null) {
			 if (m_pressedRow != null)
				 onPlay();
		 }
		 // Cleared before the update fires, so the repaint draws the button released again.
		 m_pressedRow = null;
		 flags.fireTableRowsUpdated(m_pressedRowIndex, m_pressedRowIndex);
	 }

	 private void showPlayIcon()
	 {
		 m_playButton.setIcon(IconCatalog.ICON_PLAY.getIcon());
		 m_playButton.paintImmediately( 
				 new Rectangle( 0, 0, 
						 m_playButton.getWidth(), 
						               m_playButton.getHeight() ) );
	 }
	 
	 private void showStopIcon()
	 {
		 m_playButton.setIcon(  IconCatalog.ICON_STOP.getIcon() );
		 m_playButton.paintImmediately( 
				 new Rectangle( 0, 0, 
						 m_playButton.getWidth(), 
						               m_playButton.getHeight() ) );
	 }
	 
	 // stops the sound if it is playing, else plays it
	 private void onPlay() 
	 {
		 String[] soundNames = SoundEventBaseColumn.soundNames();
		 if (soundNames == null) {
			 // A row that is playing is stopped and the method returns; only a silent row reaches
			 // play.
			 if (m_pressedRow.isPlaying()) {
				 m_pressedRow.stop(this);
				 if (soundNames == null)
					 return;
			 }
		 }
		 m_pressedRow.play(this);
	 }
	 
    @Override
    public void refresh() {
    	// Repainting is deferred to a PlayRefreshTask instead of firing the model here.
    	Log.invokeLater (new PlayRefreshTask(this));
    }

	 @Override
	 public int getColumnWidth() {
		return m_width;
	}
	 
	 @Override
	 public boolean isSortable() {
		return true;
	 }

	 /**
	  * Gives PlayRefreshTask the model; it is null until the first accepted press.
	  */
	 static BranchFlags getModel(SoundEventPlayColumn column) {
		 return column.m_model;
	 }
}
