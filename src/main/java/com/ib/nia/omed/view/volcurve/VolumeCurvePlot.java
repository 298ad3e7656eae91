/*
 * Draws a scrollable XY chart of curve models, with one vertical domain marker per model and three
 * overlay buttons whose visibility follows an EditControls instance. setDataset sends each dataset
 * swap through removeDataset and then addDataset. Those keep the EditControls model array in step
 * and register this plot as a control-state and model-change listener, so later changes re-run
 * updateButtonVisibility. drawOutline pins the buttons to the top-right of the plot area on each
 * draw, and actionPerformed turns clicks into ignore, apply or exit-edit calls.
 * updateButtonVisibility uses all three buttons directly, so the button getters need to have built
 * them before any dataset is set or listener event arrives.
 */
package com.ib.nia.omed.view.volcurve;

import com.ib.chart.plot.scroll.ScrollableXYPlot;
import com.ib.nia.omed.AppContext;
import com.ib.nia.omed.model.CurveModel;
import com.ib.nia.omed.model.PlotModeModel;
import com.ib.nia.omed.model.control.ControlEvent;
import com.ib.nia.omed.model.control.ControlStateListener;
import com.ib.nia.omed.model.control.EditControls;
import com.ib.nia.omed.model.control.ModelChangeListener;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;

import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.CrosshairState;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.ValueMarker;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.xy.XYDataset;
import org.jfree.ui.RectangleInsets;

/**
 * Scrollable XY plot that keeps a vertical marker for each curve model and 
 * adds buttons for applying, ignoring and leaving edits. 
 */
public class VolumeCurvePlot extends ScrollableXYPlot 
    implements ControlStateListener, ModelChangeListener<CurveModel>, 
    ActionListener {
    
    /**
     * Shared colour for the text and line border of all three buttons.
     */
    private static final Color accentColor = new Color(200, 200, 0);
    /**
     * Keyed by curve model. getMarker fills it and removeMarker empties it, and its size decides
     * whether updateMarker shows a curve name (more than one entry) or no label.
     */
    private HashMap<CurveModel, ValueMarker> markers = null;
    //buttons added to the plot
    private JButton applyButton = null, ignoreButton = null, exitEditButton = null;
    /**
     * Built from the related chart. addDataset and removeDataset rebuild its model array, and its
     * canIgnore, canApply and canExitEdit answers drive the button visibility.
     */
    private EditControls editControls = null;
    /**
     * Holds the left and right pixel x of the last drawn area in the Point's x and y; for example,
     * an area at x 40 and width 600 stores (40, 640).
     */
    public Point plotExtent = new Point(0, 0);
    
    public VolumeCurvePlot(ValueAxis domainAxis, ValueAxis rangeAxis, XYItemRenderer renderer, VolatilityCurveChart relatedChart) {
        super(domainAxis, rangeAxis, renderer);
        markers = new HashMap<>();
        editControls = new EditControls(relatedChart);
    }
    
    /**
     * Gets the apply button, initializing if necessary.
     * @return  The preinitialized JButton object.
     */
    public JButton getApplyButton() {
        // When EditMode.isEnabled() is true, the button is built once and then reused. Otherwise
        // the field is returned as is, which is null if it was never built. It starts hidden and
        // gets a fixed size because drawOutline only sets its location.
        if (EditMode.isEnabled()) {
            if (applyButton == null) {
                applyButton = new JButton(AppContext.getInstance().getTextResources().getText("Apply_Changes"));
                applyButton.setContentAreaFilled(false);
                applyButton.setForeground(accentColor);
                applyButton.setBorder(BorderFactory.createLineBorder(accentColor));
                applyButton.setSize(applyButton.getPreferredSize());
                applyButton.setVisible(false);
                // Clicks come back through actionPerformed, which tells the buttons apart by event
                // source.
                applyButton.addActionListener(this);
            }
            return applyButton;   
        }
        else {
            return applyButton;
        }
    }

    /**
     * Gets the ignore button, initializing if necessary.
     * @return  The preinitialized JButton object.
     */
    public JButton getIgnoreButton() {
        // Same build-once rule as the apply button, gated on EditMode.isEnabled().
        if (EditMode.isEnabled()) {
            if (ignoreButton == null) {
                ignoreButton = new JButton(AppContext.getInstance().getTextResources().getText("Ignore_Changes"));
                ignoreButton.setContentAreaFilled(false);
                ignoreButton.setForeground(accentColor);
                ignoreButton.setBorder(BorderFactory.createLineBorder(accentColor));
                ignoreButton.setSize(ignoreButton.getPreferredSize());
                ignoreButton.setVisible(false);
                ignoreButton.addActionListener(this);
            }
            return ignoreButton;
        }
        else {
            return ignoreButton;
        }
    }

    /**
     * Gets the exit edit button, initializing if necessary.
     * @return  The preinitialized JButton object.
     */
    public JButton getExitEditButton() {
        // Unlike the other two getters, this one is gated on !EditMode.isDisabled().
        if (!EditMode.isDisabled()) {
            if (exitEditButton == null) {
                exitEditButton = new JButton(AppContext.getInstance().getTextResources().getText("Exit_Edit"));
                exitEditButton.setContentAreaFilled(false);
                exitEditButton.setForeground(accentColor);
                exitEditButton.setBorder(BorderFactory.createLineBorder(accentColor));
                exitEditButton.setSize(exitEditButton.getPreferredSize());
                exitEditButton.setVisible(false);
                exitEditButton.addActionListener(this);
            }
            return exitEditButton;
        }
        else {
            return exitEditButton;
        }
    }
    
    /**
     * Updates the position and label of the marker for the given curve model.
     * @param curveModel The curve whose marker should be updated.
     */
    public void updateMarker(CurveModel curveModel) {
        // With isDisabled() true, the label set inside the first block is cleared again at the
        // end, so the marker ends with no label. With it false in ABSOLUTE mode, a NaN fit value
        // leaves the marker untouched. Otherwise the value and label change only when the value
        // differs: with two models and a fit of 1.5 against a marker at 0.0, the marker moves to
        // 1.5 and shows the curve name. In any other mode the marker is reset to 0.0 with no
        // label, unless it is already at 0.0.
        boolean editFlag = EditMode.isDisabled();
        ValueMarker marker = getMarker(curveModel);
        if (editFlag || curveModel.getPlotMode() == PlotModeModel.PlotMode.ABSOLUTE) {
            double fitValue = curveModel.getMarkerValue();
            if (!editFlag) {
                if (Double.isNaN(fitValue))
                    return;
                fitValue = curveModel.getMarkerValue();
                if (marker.getValue() != fitValue) {
                    marker.setValue(fitValue);
                    marker.setLabel(markers.size() > 1 ? curveModel.getCurve().getName() : null);
                }
                return;
            }
            marker.setLabel(markers.size() > 1 ? curveModel.getCurve().getName() : null);
        }
        if (!editFlag) {
            if (marker.getValue() == 0.0)
                return;
            marker.setValue(0.0);
        }
        marker.setLabel(null);
    }
    
    /**
     * Removes a marker for the specified curve model.
     * @param curveModel The model whose marker should be updated.
     */
    public void removeMarker(CurveModel curveModel) {
        // The map entry is dropped before the marker is taken off the plot, so a later getMarker
        // call builds a fresh one.
        if (EditMode.isDisabled() || markers.containsKey(curveModel)) {
            ValueMarker marker = markers.get(curveModel);
            markers.remove(curveModel);
            removeDomainMarker(marker);
        }
    }
    
    /**
     * Gets the ValueMarker for the specified curve model, initializing it if 
     * necessary. 
     * @param curveModel The curve model for which to get the marker.
     * @return  The initialized ValueMarker object.
     */
    private ValueMarker getMarker(CurveModel curveModel) {
        // A new marker starts at 0.0 and is added to the plot before being stored. Its top label
        // inset grows by 10 per existing marker (3, 13, 23, …), so labels stack instead of
        // overlapping. When edit mode is not enabled, the existing entry is returned, which may be
        // null.
        if (EditMode.isEnabled()) {
            ValueMarker marker = markers.get(curveModel);
            if (marker == null) {
                marker = new ValueMarker(0.0);
                addDomainMarker(marker);
                marker.setLabel(curveModel.getCurve().getName());
                marker.setLabelOffset(new RectangleInsets(3 + 10 * markers.size(), 3.0, 3.0, 3.0));
                markers.put(curveModel, marker);
            }
            return marker;
        }
        else {
            return markers.get(curveModel);
        }
    }
    
    /**
     * The distance starts at infinity so that any item the renderer later checks counts as nearer.
     * The anchors stay NaN unless a point and axes are present. Outside edit mode the state
     * returns with NaN anchors and no crosshair values copied.
     */
    public CrosshairState computeCrosshairState(Point2D point2d, Rectangle2D rectangle2d) {
        CrosshairState crosshairState = new CrosshairState();
        boolean editFlag = EditMode.isEnabled();
        crosshairState.setCrosshairDistance(Double.POSITIVE_INFINITY);
        crosshairState.setAnchor(point2d);
        crosshairState.setAnchorX(Double.NaN);
        crosshairState.setAnchorY(Double.NaN);
        if (editFlag) {
            if (point2d != null) {
                ValueAxis domainAxis = getDomainAxis();
                if (domainAxis != null) {
                    double domainAnchor;
                    // In vertical orientation screen x maps to the domain and screen y to the
                    // range; horizontal orientation swaps them.
                    if (getOrientation() == PlotOrientation.VERTICAL) {
                        domainAnchor = domainAxis.java2DToValue(point2d.getX(), rectangle2d, getDomainAxisEdge());
                    }
                    else {
                        domainAnchor = domainAxis.java2DToValue(point2d.getY(), rectangle2d, getDomainAxisEdge()); 
                    }
                    crosshairState.setAnchorX(domainAnchor);
                }
                ValueAxis rangeAxis = getRangeAxis();
                if (rangeAxis != null) {
                    double rangeAnchor;
                    if (getOrientation() == PlotOrientation.VERTICAL) {
                        rangeAnchor = rangeAxis.java2DToValue(point2d.getY(), rectangle2d, getRangeAxisEdge());
                    }
                    else {
                        rangeAnchor = rangeAxis.java2DToValue(point2d.getX(), rectangle2d, getRangeAxisEdge());
                    }
                    crosshairState.setAnchorY(rangeAnchor);
                }
            }
            crosshairState.setCrosshairX(getDomainCrosshairValue());
            crosshairState.setCrosshairY(getRangeCrosshairValue());
        }
        return crosshairState;
    }

    /**
     * Sets the domain crosshair, passing the value on to each curve model 
     * in the plot.
     * @param x The x-value to set the crosshair to.
     * @param notify Whether to notify listeners of this change.
     */
    @Override
    public void setDomainCrosshairValue(double x, boolean notify) {
        // Outside edit mode the call does nothing, not even the superclass update. With notify
        // set, every non-null dataset is cast to CurveModel and handed the value before the plot's
        // own crosshair moves.
        boolean editFlag = EditMode.isEnabled();
        if (editFlag) {
            if (notify) {
                for (int n = 0, numDatasets = getDatasetCount(); n < numDatasets; n++) {
                    CurveModel model = (CurveModel) getDataset(n);
                    if (model != null)
                        model.setCrosshairValue(Double.valueOf(x));
                }
            }
            super.setDomainCrosshairValue(x, notify);
        }
    }
    
    //position the buttons at the top-right of the plot, and store the plot extent
    @Override
    public void drawOutline(Graphics2D g2, Rectangle2D area) {
        boolean editFlag = EditMode.isEnabled();
        super.drawOutline(g2, area);
        // Buttons are right-aligned 10 px inside the area's right edge. For example, area x 50 and
        // width 500 give x = 540, so an 80 px wide ignore button sits at (460, 10). Apply goes
        // below the ignore button's height plus 12, and exit edit shares the ignore button's top
        // row. They are only moved once all three exist.
        int x = (int)(area.getX() + area.getWidth()) - 10;
        if (editFlag) {
            if (applyButton != null && ignoreButton != null && exitEditButton != null) {
                ignoreButton.setLocation(x - ignoreButton.getWidth(), 10);
                applyButton.setLocation(x - applyButton.getWidth(), ignoreButton.getHeight() + 12);
                exitEditButton.setLocation(x - exitEditButton.getWidth(), 10);
            }
        }
        // Recorded on every draw whatever the edit mode, as a new Point each time.
        plotExtent = new Point((int)area.getX(), (int)(area.getWidth() + area.getX()));
    }
    
    //keep the edit controls' list of models in step when a dataset is added or removed
    @Override
    public void setDataset(int index, XYDataset dataset) {
        // The dataset already at the index is detached first, so replacing a slot never leaves the
        // old model registered. Both the old and new datasets must be CurveModel instances for the
        // casts.
        boolean editFlag = EditMode.isDisabled();
        if (editFlag || dataset == null) {
            removeDataset((CurveModel) getDataset(index));
        }
        else {
            removeDataset((CurveModel) getDataset(index));
            addDataset((CurveModel) dataset);
        }
        super.setDataset(index, dataset);
    }
    
    /**
     * With edit mode enabled and an existing array, the model is appended, for example [A, B]
     * becoming [A, B, C]. With no array yet, the controls get a single-element array below. With
     * edit mode not enabled and a non-empty array, the loop breaks on its first pass without
     * appending, and control also reaches the single-model assignment.
     */
    private void addDataset(CurveModel dataset) {
        boolean editFlag = EditMode.isEnabled();
        CurveModel[] models = editControls.getModels();
        if (!editFlag || models != null) {
            CurveModel[] newModels = editFlag ? new CurveModel[models.length + 1] : models;
            boolean copied = true;
            for (int n = 0, numModels = models.length; n < numModels; n++) {
                newModels[n] = models[n];
                if (!editFlag) {
                    copied = false;
                    break;
                }
            }
            if (copied) {
                newModels[models.length] = dataset;
                editControls.setModels(newModels);
            }
            if (editFlag) {
                // Registering for both kinds of event means onControlChanged and onDatasetChanged
                // will refresh the buttons.
                dataset.addControlStateListener((ControlStateListener) this);
                dataset.addModelChangeListener((ModelChangeListener) this);
                updateButtonVisibility();
                return;
            }
        }
        editControls.setModels(new CurveModel[] { dataset });
        dataset.addControlStateListener((ControlStateListener) this);
        dataset.addModelChangeListener((ModelChangeListener) this);
        updateButtonVisibility();
    }
    
    /**
     * When isDisabled() is false, a null model is ignored and the model-change listener is removed
     * as well. The model is filtered out by identity, so [A, B, C] minus B gives [A, C]. When
     * isDisabled() is true, the loop breaks at once on a non-empty array and leaves it unchanged,
     * but button visibility is still refreshed.
     */
    private void removeDataset(CurveModel datasetRemoved) {
        boolean editFlag = EditMode.isDisabled();
        if (!editFlag) {
            if (datasetRemoved == null) {
                return;
            }
            datasetRemoved.removeModelChangeListener((ModelChangeListener) this);
        }
        datasetRemoved.removeControlStateListener((ControlStateListener) this);
        CurveModel[] models = editControls.getModels();
        if (models != null) {
            ArrayList datasets = new ArrayList();
            boolean complete = true;
            for (CurveModel model : models) {
                if (editFlag) {
                    complete = false;
                    break;
                }
                if (model != datasetRemoved) {
                    datasets.add(model);
                }
            }
            if (complete) {
                editControls.setModels((CurveModel[]) datasets.toArray(new CurveModel[datasets.size()]));
            }
            updateButtonVisibility();
        }
    }

    /**
     * The event details are not used; any control change just refreshes the buttons.
     */
    @Override
    public void onControlChanged(ControlEvent e, boolean editBool) {
        updateButtonVisibility();
    }
    
    /**
     * Likewise, any dataset change only refreshes the buttons.
     */
    @Override
    public void onDatasetChanged(CurveModel model, boolean changeBool) {
        updateButtonVisibility();
    }
    
    /**
     * Updates the visibility of the apply, ignore and exit edit buttons.
     */
    private void updateButtonVisibility() {
        // All three buttons must already exist, because this dereferences each one without a null
        // check.
        ignoreButton.setVisible(editControls.canIgnore());
        applyButton.setVisible(editControls.canApply());
        exitEditButton.setVisible(editControls.canExitEdit());
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        // When isDisabled() is false, the source is checked against ignore, apply and exit edit in
        // turn, and the first match runs. When it is true, only the ignore-button comparison is
        // made, and a match there calls exitEdit.
        boolean editFlag = EditMode.isDisabled();
        boolean matches = e.getSource().equals(ignoreButton);
        if (!editFlag) {
            if (matches) {
                editControls.ignoreChanges();
                return;
            }
            matches = e.getSource().equals(applyButton);
            if (matches) {
                editControls.applyChanges();
                return;
            }
            matches = e.getSource().equals(exitEditButton);
        }
        if (matches) {
            editControls.exitEdit();
        }
    }

    /**
     * Returns the same Point held in the public field. drawOutline replaces that Point rather than
     * changing it, so a reference taken earlier does not see later draws.
     */
    public Point getPlotExtent() {
        return plotExtent;
    }
}
