/*
 * Defines a position column that reads each row's net position directly and shows no tooltip.
 */
package feature.yieldoptimizer.columns;

import feature.yieldoptimizer.tables.OptimizerRow;

import java.awt.event.MouseEvent;

import jclient.Position;

import jcolumn.PositionColumn;

import ji18n.Language;

import jtable.basic.BranchFlags;

import trader.common.tag.TagType;

public class NetPositionColumn extends PositionColumn {
    public NetPositionColumn() {
        super( 721, 1200);
        this.m_name = TagType.POSITION.getDisplayName();
        this.m_tooltip = Language.get( "Position_Tip");
    }
    /**
     * The allMktTypes flag is ignored, and the row's net position is returned as-is.
     */
    @Override
    protected double getPositionSize( Position branch, boolean allMktTypes) {
        return ((OptimizerRow)branch).getNetPosition();
    }
    /**
     * Returning null turns off the tooltip the parent column would otherwise show.
     */
    @Override
    public String getToolTipText( BranchFlags branch, Object value, MouseEvent e) {
        return null;
    }
}
