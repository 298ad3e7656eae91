/*
 * Makes the list selection follow the mouse pointer, so hovering over an item selects it before
 * any click.
 */
package veldaren.overlay;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

public class HoverSelectionListener extends MouseMotionAdapter
{
	final ListOverlay owner;
	
	protected HoverSelectionListener(ListOverlay owner){
		super();
		this.owner=owner;
	}
	
	@Override
	public void mouseMoved(MouseEvent e) {
		Point p=e.getPoint();
		// The point is in list coordinates because this listener sits on the list itself.
		if(!owner.getList().contains(p)){return;}
		int index=owner.getList().locationToIndex(p);
		// When no index is found, the fallback picks the first item above the list's top edge and
		// otherwise the last item.
		if(index==-1){
			index=(p.y<0) ? 0 : owner.getList().getModel().getSize()-1;
		}
		if(owner.getList().getSelectedIndex()==index){return;}
		owner.getList().setSelectedIndex(index);
	}

}
