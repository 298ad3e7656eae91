package jalrotor;

import java.awt.event.MouseEvent;

/**
 * Takes the clicks on the items of an account combo before the combo selects them.
 */
interface ItemClickHandler
{
	/**
	 * @return true when the click was taken, such as opening or closing a folder item; the combo
	 *         then keeps its popup open and its selection unchanged
	 */
	boolean handleClick(MouseEvent ev, AccountComboItem item);
}
