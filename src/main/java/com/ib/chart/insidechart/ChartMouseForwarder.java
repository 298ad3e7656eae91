package com.ib.chart.insidechart;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import jclient.EventUtil;

import org.jfree.chart.JFreeChart;

/**
 * The class is responsible for forwarding mouse presses on the chart panel
 * to InsideChartView and to the table.
 */
class ChartMouseForwarder extends MouseAdapter {
	final JFreeChart chart;
    final InsideChartView owner;

    /**
     * The constructor.
     *
     * @param anOwner  the view receiving the events
     * @param c        the JFreeChart instance with InsideChartPlot
     */
    ChartMouseForwarder( InsideChartView anOwner, JFreeChart c ) {
        owner = anOwner;

        chart = c;
    }

    /**
     * Forwards event to the view and to the table.
     */
    @Override
    public void mousePressed( MouseEvent event ) {
    	int[] flags = InsideChartPlot.getFlags();
        // let the view handle the press
        InsideChartView.handlePress( owner, InsideChartView.hitTest( owner, event ), event );

        JTable table = ((InsideChartPlot) chart.getPlot()).getTable();
        // Focusing the table makes keyboard input follow the click.
        table.requestFocus();

        // forward event
        Point p =
                SwingUtilities.convertPoint(
                        (Component) event.getSource(),
                        event.getPoint(),
                        table );
        // The copy is retargeted to the table. Translating by -x and p.y - y puts it at x 0 and
        // the table y: a press at (40, 25) mapping to table y 125 becomes (0, 125).
        MouseEvent ee = EventUtil.copyMouseEvent( event, event.getX(), event.getY() );
        // force source
        ee.setSource( table );
        // translate point from chart panel coordinates to table coordinates
        ee.translatePoint(
                -event.getPoint().x, -event.getPoint().y+p.y );
        // forward event to table listeners
        MouseListener[] listeners = table.getMouseListeners();
        // Every table mouse listener gets the same copy; consumption is not checked between them.
        for( MouseListener listener : listeners ){
            listener.mousePressed( ee );
            if( flags != null ){
                break;
            }
        }
    }

} // end ChartMouseForwarder class
