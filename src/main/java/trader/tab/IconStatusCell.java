package trader.tab;

import javax.swing.Icon;

import jtable.basic.BasicCell;

/**
 * The status cell of a page that shows an icon; null shows none.
 */
class IconStatusCell extends BasicCell<Object>
{
    private static final long serialVersionUID = 1L;

    IconStatusCell(Icon icon)
    {
        setIcon(icon);
    }
}
