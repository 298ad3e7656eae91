/*
 * A ValueMarker that switches to a second paint and stroke while selected, and builds a
 * SelectableEntity for itself so the tooltip area created by MarkerTooltipRenderer refers back to
 * this marker. Changing the selection notifies marker listeners. Equality and hash codes are by
 * identity, so two markers with the same value and look still stay distinct in sets and maps.
 */
package com.ib.chart.renderer;

import com.ib.jolt.util.DontObfuscate;

import java.awt.Paint;
import java.awt.Stroke;
import java.awt.geom.Rectangle2D;

import org.jfree.chart.entity.ChartEntity;
import org.jfree.chart.event.MarkerChangeEvent;
import org.jfree.chart.plot.ValueMarker;

@DontObfuscate
/**
 * A normal {@link ValueMarker} but one that supports selection, wherein different properties
 * are used when this object is in a selected state.
 */
public class SelectableValueMarker
    extends ValueMarker
    implements ChartEntityProviderIf, Selectable
{
    private final Paint selectedPaint;
    private final Stroke selectedStroke;
    /**
     * Starts false, so a new marker uses the normal paint and stroke.
     */
    private boolean selected;

    public SelectableValueMarker(double value, Paint paint, Stroke stroke, Paint selectedPaint, Stroke selectedStroke)
    {
        super(value, paint, stroke);

        this.selectedPaint = selectedPaint;
        this.selectedStroke = selectedStroke;
    }

    @Override
    public Paint getPaint()
    {
        // The selected paint applies only while the shared renderer state is null.
        return ClippingXYLineAndShapeRenderer.getState() == null && isSelected() ? getSelectedPaint() : super.getPaint();
    }

    @Override
    public Stroke getStroke()
    {
        return ClippingXYLineAndShapeRenderer.getState() == null && isSelected() ? getSelectedStroke() : super.getStroke();
    }

    @Override
    public boolean isSelected()
    {
        return selected;
    }

    @Override
    public void setSelected(boolean selected)
    {
        if (ClippingXYLineAndShapeRenderer.getState() == null)
        {
            // Setting the current value again returns early, so no change event is fired.
            if (selected == this.selected)
            {
                return;
            }
            this.selected = selected;
        }
        notifyListeners(new MarkerChangeEvent(this));
    }

    @Override
    public ChartEntity createEntity(Rectangle2D area)
    {
        // The entity is given this marker, the hit area and the marker's label.
        return new SelectableEntity(this, area, getLabel());
    }

    @Override
    public boolean equals(Object obj)
    {
        // These should never be equal.
        return obj == this;
    }

    @Override
    public int hashCode()
    {
        // These should never be equal.
        return System.identityHashCode(this);
    }

    protected Paint getSelectedPaint()
    {
        return selectedPaint;
    }

    protected Stroke getSelectedStroke()
    {
        return selectedStroke;
    }

    @Override
    public String toString()
    {
        boolean test = ClippingXYLineAndShapeRenderer.getState() == null;
        // Example: label "Open", value 1.5 and selected gives "Open = 1.5 +"; unselected gives
        // "Open = 1.5".
        return getLabel() + (test ? " = " + getValue() : "") + (test ? (selected ? " +" : "") : " = ");
    }
}
