package com.ib.chart.renderer;

import java.awt.geom.Rectangle2D;

import org.jfree.chart.entity.ChartEntity;

/**
 * Something drawn on a chart that builds its own {@link ChartEntity} for the area it covers, so a
 * tooltip or a click on that area can be traced back to it.
 */
public interface ChartEntityProviderIf
{
    /**
     * @param area the hot spot, in Java2D space
     * @return the entity to add for the area, or null for none
     */
    ChartEntity createEntity(Rectangle2D area);
}
