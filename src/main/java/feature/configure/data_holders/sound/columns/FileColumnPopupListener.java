package feature.configure.data_holders.sound.columns;

import javax.swing.event.PopupMenuEvent;

import veldaren.PopupMenuAdapter;

/*
 * Listener associated with the popup menu of the
 * sound file column. Invoked when the popup
 * menu is opened
 */
class FileColumnPopupListener extends PopupMenuAdapter
{
	/**
	 * Recolors the items each time the popup is about to show, so the row's current sound stands
	 * out.
	 */
	final SoundEventFileColumn column;
	
	FileColumnPopupListener(SoundEventFileColumn column)
	{
		this.column = column;
	}

	@Override
	public void popupMenuWillBecomeVisible(PopupMenuEvent evt) 
	{
		/*
		 * refresh colors for each menu item
		 */
		SoundEventFileColumn.refreshColors(column);
	}
}
