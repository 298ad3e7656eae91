package com.ib.chart.renderer;

import java.awt.geom.Rectangle2D;

import org.jfree.chart.entity.ChartEntity;

/**
 * The entity of a {@link Selectable} chart item: a hit on its area leads back to the item.
 */
public class SelectableEntity
    extends ChartEntity
{
    private final transient Selectable selectable;

    public SelectableEntity(Selectable selectable, Rectangle2D area, String toolTipText)
    {
        super(area, toolTipText);
        this.selectable = selectable;
    }

    public Selectable getSelectable()
    {
        return selectable;
    }
}
