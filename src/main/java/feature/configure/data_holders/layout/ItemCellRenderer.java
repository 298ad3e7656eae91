/*
 * Draws each row of a GroupedItemListPanel. A filter renderer paints the row text with query
 * highlighting, and an icon label on the right shows the sort icon when the row's item has a
 * non-empty value. Rows the owner accepts get a background blended with the disabled fade colour
 * and a brighter foreground.
 */
package feature.configure.data_holders.layout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.text.DefaultHighlighter;

import veldaren.plaf.LookAndFeelSettings;

import jutils.Log;

class ItemCellRenderer extends JPanel implements ListCellRenderer {
    private final JLabel iconLabel = new JLabel();
    private final twslaunch.veldaren.plaf.ThemeColors theme = LookAndFeelSettings.getThemeColors();
    final private DefaultHighlighter.DefaultHighlightPainter highlightPainter
        = new DefaultHighlighter.DefaultHighlightPainter( theme.getHighlightColor() );
    private final trader.common.qfilter.HighlightFilterRenderer filter = new trader.common.qfilter.HighlightFilterRenderer( new FilterListener( this) );
    final GroupedItemListPanel owner;

    /**
     * The query goes to the filter renderer, which highlights matching text in each cell.
     */
    public void setFilter( String query ){
        filter.setFilterText( query );
    }

    ItemCellRenderer(GroupedItemListPanel owner ) {
        super();
        this.owner = owner;
        setLayout( new BorderLayout() );
        add( filter );
        add( iconLabel, BorderLayout.EAST );
        setBackground( Color.white );
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {

        filter.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        // Every value must be an ItemRow; any other type fails this cast.
        ItemRow row = (ItemRow) value;
        SortableItem attribute = row.getItem();
        boolean show = Log.isNotEmpty( attribute.getValue() );
        iconLabel.setIcon( show ? GroupedItemListPanel.getSortIcon() : null );
        this.setForeground( filter.getForeground() );
        // The blend starts from the background the filter renderer chose for this row's selection
        // state.
        if( owner.accepts( attribute ) ){
            final Color bg = filter.getBackground();
            filter.setBackground( twslaunch.jutils.ColorUtils.blend( bg, GroupedItemListPanel.getDisabledFadeColor() ) );
            final Color fg = this.getForeground();
            this.setForeground( fg.brighter() );
        }
        // The panel copies the final filter background so the icon area matches the text area.
        this.setBackground( filter.getBackground() );
        return this;
    }
}
