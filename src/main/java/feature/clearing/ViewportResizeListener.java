/*
 * On each resize event it receives, fits the scroll pane's table to the viewport's current visible
 * extent, so the table follows the visible area.
 */
package feature.clearing;

import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ViewportResizeListener extends ComponentAdapter {
    final ClearingScrollPane panel;

    ViewportResizeListener( ClearingScrollPane scrollPane ) {
        panel = scrollPane;
    }

    @Override
    public void componentResized( ComponentEvent componentEvent ) {
        Dimension dimension = ClearingScrollPane.getScrollPaneOf( panel ).getViewport().getExtentSize();
        ClearingScrollPane.getTableOf( panel ).fitTo( dimension );
    }
}
