package com.ib.nia.omed.view.volcurve;

import com.ib.nia.omed.model.PlotModeModel.LegendMode;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.border.Border;

import com.ib.nia.omed.model.CurveModel;
import com.ib.nia.omed.model.control.ModelChangeListener;
import com.ib.nia.omed.model.control.ModelListListener;
import com.ib.nia.omed.model.control.SelectionListener;
import com.ib.nia.omed.model.HeaderSettings;

/**
 * Holds one column per curve model. addModel appends a cell to each of the header, value, legend
 * and bar rows, and removeModel takes all of them out, so the rows stay aligned by insertion
 * order.
 */
public class VolCurveLegendList extends JPanel implements ModelListListener,
                                                          ModelChangeListener, SelectionListener {
	private HashMap<CurveModel, JPanel> modelHeaders = null; // Model -> panel containing header label

	private HashMap<CurveModel, JPanel> modelValueRows = null; // Model -> panel containing value component

	private HashMap<CurveModel, VolCurveLegend> legendsByModel = null; // Model -> legend

	private HashMap<CurveModel, JProgressBar> loadingBars = null; // Model -> progress bars

	private JPanel headerRow = null; // Panel for a row of model header components
	private JPanel valueRow = null; // Panel for a row of model value components
	private JPanel barRow = null; // Panel for a row of progress bars
	private JPanel legendRow = null; // Panel for a row of model legend components

	private JPanel leftSpacer = new JPanel(null); // Spacer component

	private LegendMode displayMode = LegendMode.COMPACT;
	private boolean compactLegend = false;

	private Font plainFont = null;
	private Font boldFont = null;

	/**
	 * Constructs an empty legend list.
	 *
	 * @param displayMode  The selected legend mode.
	 * @param compactLegend Whether the legend item displays are brief.
	 */
	public VolCurveLegendList(LegendMode displayMode, boolean compactLegend) {
		this.displayMode = displayMode;
		this.compactLegend = compactLegend;

		// Components
		modelValueRows = new HashMap<CurveModel, JPanel>();
		modelHeaders = new HashMap<CurveModel, JPanel>();
		loadingBars = new HashMap<CurveModel, JProgressBar>();
		legendsByModel = new HashMap<CurveModel, VolCurveLegend>();

		valueRow = new JPanel();
		valueRow.setLayout(new GridLayout(1, 0, 0, 0)); // manager adds elements horizontally in the order added

		headerRow = new JPanel();
		headerRow.setLayout(new GridLayout(1, 0, 0, 0));

		barRow = new JPanel();
		barRow.setLayout(new GridLayout(1, 0, 0, 0));

		legendRow = new JPanel();
		legendRow.setLayout(new GridLayout(1, 0, 0, 0));

		// Main panel for grid layout
		JPanel itemsPanel = new JPanel();
		itemsPanel.setLayout(new BoxLayout(itemsPanel, BoxLayout.Y_AXIS));

		// Row order from top to bottom is headers, values, legends, then progress bars.
		itemsPanel.add(headerRow);
		itemsPanel.add(valueRow);
		itemsPanel.add(legendRow);
		itemsPanel.add(barRow);

		// Left spacer
		leftSpacer.setPreferredSize(new Dimension(0, 40));
		setLayout(new BorderLayout(0, 0));
		// In the WEST slot only the spacer's preferred width counts; its height follows the center
		// panel, so the 40 here and the 10 in setLeftSpacerWidth are overridden.
		add(leftSpacer, BorderLayout.WEST);
		add(itemsPanel, BorderLayout.CENTER);

		// Bold font
		plainFont = new JLabel().getFont().deriveFont(Font.BOLD);
		// Unselected labels get a bold font and selected ones bold italic.
		boldFont = plainFont.deriveFont(Font.BOLD | Font.ITALIC);
	}

	@Override
	public void removeModels(List<CurveModel> models) {
		for (CurveModel model : models) {
			removeModel(model);
		}
	}

	@Override
	public void removeModel(CurveModel model) {
		// For a model that was never added, only the listeners are removed; every lookup below
		// then finds null and skips.
		model.getSelectionModel().removeListener(this);

		// Header label

		JPanel headerPanel = modelHeaders.get(model);
		if (headerPanel != null) {
			// Mouse listeners are stripped before the components are dropped, so the discarded
			// components no longer reference the shared click listener.
			for (MouseListener l : headerPanel.getMouseListeners()) {
				headerPanel.removeMouseListener(l);
			}

			headerRow.remove(headerPanel);
			modelHeaders.remove(model);
		}

		// Label
		JPanel valuePanel = modelValueRows.get(model);
		if (valuePanel != null) {
			for (MouseListener l : valuePanel.getMouseListeners()) {
				valuePanel.removeMouseListener(l);
			}

			valueRow.remove(valuePanel);
			modelValueRows.remove(model);
		}

		// Legend
		VolCurveLegend legend = legendsByModel.get(model);
		if (legend != null) {
			for (MouseListener l : legend.getMouseListeners()) {
				legend.removeMouseListener(l);
			}

			legendRow.remove(legend);
			legendsByModel.remove(model);

			// VolCurve listening
			model.removePriceListener(legend);
		}

		// Progress bar
		JProgressBar bar = loadingBars.get(model);
		if (bar != null) {
			barRow.remove(bar);
			loadingBars.remove(model);

			// The loading listener is removed only when a bar was found, matching addModel, which
			// registers it together with the bar.
			model.removeLoadingListener(this);
		}

		revalidate();
		repaint();
	}

	@Override
	public void addModel(CurveModel model) {
		// Each model should be added once between removals. A second add replaces the map entries,
		// and removeModel would then reach only the newer panels.
		model.getSelectionModel().addListener(this);

		// One click listener is shared by the value panel, the legend and the bar; the header
		// panel gets none.
		final ModelClickListener mouseListener = new ModelClickListener(this, model);

		// Header label
		JPanel headerPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
		JLabel headerLabel = new JLabel(model.getDescriptor().getParent().getTitle());
		headerLabel.setFont(headerLabel.getFont().deriveFont(8f));
		headerPanel.add(headerLabel);
		headerRow.add(headerPanel);
		modelHeaders.put(model, headerPanel);

		// Label
		JPanel valuePanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
		JLabel label = new JLabel(model.getDescriptor().getLabel());
		label.setFont(model.getSelectionModel().isSelected() ? boldFont : plainFont);
		// Selected gets a 1-pixel line border in the label color and unselected an empty 1-pixel
		// border, so toggling selection keeps the panel's size.
		Border border = model.getSelectionModel().isSelected() ? BorderFactory.createLineBorder(label.getForeground())
				: BorderFactory.createEmptyBorder(1, 1, 1, 1);
		valuePanel.setBorder(border);
		valuePanel.add(label);
		valueRow.add(valuePanel);
		modelValueRows.put(model, valuePanel);
		valuePanel.addMouseListener(mouseListener);

		// Legend
		VolCurveLegend legend = new VolCurveLegend(model, displayMode, compactLegend);
		model.addPriceListener(legend);

		legendRow.add(legend);
		legendsByModel.put(model, legend);
		legend.addMouseListener(mouseListener);

		// Progress bar
		JProgressBar bar = new JProgressBar();
		bar.setIndeterminate(true);
		bar.setPreferredSize(new Dimension(0, 10));
		barRow.add(bar);
		loadingBars.put(model, bar);

		// Registering before reading isLoading means a loading change right after the check still
		// reaches setLoadingItem.
		model.addLoadingListener(this);
		bar.setVisible(model.isLoading());
		bar.addMouseListener(mouseListener);

		revalidate();
		repaint();
	}

	/**
	 * Controls model label visibility.
	 *
	 * @param enabled <code>true</code> to make model labels visible.
	 */
	public void setHeaderVisible(boolean enabled) {
		headerRow.setVisible(enabled);

		revalidate();
		repaint();
	}

	/**
	 * Sets the legend display mode.
	 *
	 * @param mode         The legend mode.
	 * @param legendShorthand <code>true</code> if the legend displays are compact.
	 */
	public void setDisplayMode(LegendMode mode, boolean legendShorthand) {
		displayMode = mode;
		compactLegend = legendShorthand;

		// Iterates over a snapshot of the legends, so a change to the map during the loop cannot
		// cause a ConcurrentModificationException.
		List<VolCurveLegend> list = new ArrayList<VolCurveLegend>();
		list.addAll(legendsByModel.values());
		for (VolCurveLegend legend : list) {
			legend.setLegendMode(mode, legendShorthand);
		}
	}

	/**
	 * Sets whether the legends show their values.
	 *
	 * @param visible <code>true</code> to show the values.
	 */
	public void setLegendsVisible(final boolean visible) {
		List<VolCurveLegend> list = new ArrayList<VolCurveLegend>();
		list.addAll(legendsByModel.values());
		for (VolCurveLegend l : list) {
			l.setActive(visible);
		}
	}

	/**
	 * Toggles the standard loading visual.
	 *
	 * @param model  The curve model of the matching animated progress bar.
	 * @param active <code>true<code> to display the indicator.
	 */
	public void setLoading(CurveModel model, boolean active) {
		// Models without a bar, including ones already removed, are ignored.
		JProgressBar bar = loadingBars.get(model);
		if (bar != null) {
			bar.setVisible(active);
		}
	}

	public void setLeftSpacerWidth(int width) {
		leftSpacer.setPreferredSize(new Dimension(width, 10));

		revalidate();
		repaint();
	}

	@Override
	public void setModelSelected(CurveModel model, boolean selected) {
		JPanel panel = modelValueRows.get(model);
		if (panel == null) {
			return;
		}

		// Only the value row reacts to selection; header labels keep their font.
		for (Component c : panel.getComponents()) {
			if (c instanceof JLabel) {
				((JLabel) c).setFont(selected ? boldFont : plainFont);
			}
		}

		Border border = selected ? BorderFactory
				.createLineBorder(panel.getForeground()) : BorderFactory
				.createEmptyBorder(1, 1, 1, 1);
		panel.setBorder(border);

		panel.revalidate();
		panel.repaint();
	}

	@Override
	public void setLoadingItem(Object item, boolean selected) {
		// item must be a CurveModel; otherwise the cast throws ClassCastException.
		setLoading((CurveModel) item, selected);
	}

	// Shows the header labels and the legends as the settings say.
	public void applyHeaderSettings(HeaderSettings settings) {
		setHeaderVisible(settings.isHeaderVisible());
		setLegendsVisible(settings.isLegendsVisible());
	}

	// Lays the legends out in the mode; with crosshair values they show the values at the crosshair.
	public void setPlotMode(LegendMode mode, boolean crosshairValues) {
		setDisplayMode(mode, crosshairValues);
	}
}
