package veldaren.overlay;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A click on an item of a list overlay chooses it.
 */
class ItemClickListener extends MouseAdapter
{
	final ListOverlay<?> overlay;
	
	ItemClickListener(ListOverlay<?> overlay){
		this.overlay=overlay;
	}
	
	@Override
	public void mouseClicked(MouseEvent e){
		if(overlay.getList().locationToIndex(e.getPoint())>=0){
			overlay.commitSelection();
		}
	}
}
