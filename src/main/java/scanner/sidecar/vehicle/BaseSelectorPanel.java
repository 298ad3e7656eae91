package scanner.sidecar.vehicle;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;

import feature.font.FontType;
import feature.pb.ui.sidecar.VehicleModel;
import feature.pb.ui.sidecar.VehicleSelectorSidecar;

import jutils.Log;

import scanner.AdvancedFilter;
import scanner.filter.AbstractField;
import scanner.filter.AbstractFilter;
import scanner.filter.SimpleFilter;
import scanner.sidecar.vehicle.fields.selector.SelectorField;
import scanner.sidecar.vehicle.fields.selector.SelectorItem;
import scanner.sidecar.vehicle.fields.selector.SelectorView;

/**
 * A filter panel whose items are picked in a selector sidecar: the expand button shows the
 * selection and opens the sidecar, the collapse button clears the selection. When the sidecar
 * closes, its selection goes into the advanced filter under the field's code.
 */
@SuppressWarnings("serial")
public abstract class BaseSelectorPanel extends BaseFilterPanel {

	/** How many item labels the expand button lists before it shows their number instead. */
	static final int SHOWN_ITEMS = 3;

	private VehicleSelectorSidecar selector;

	protected BaseSelectorPanel(FilterPanelController controller) {
		super(controller);
	}

	protected abstract String getTitle();

	protected abstract JButton getExpandButton();

	protected abstract JButton getCollapseButton();

	protected abstract String formatCount(int count);

	protected abstract String formatAllCount();

	protected abstract VehicleModel createModel();

	/** Brings the open sidecar's selection in step with the advanced filter. */
	protected abstract void updateSelection(AdvancedFilter filter, VehicleSelectorSidecar selector);

	protected JButton createExpandButton() {
		JButton button = new JButton();
		button.addActionListener(e -> openSelector());
		return button;
	}

	protected JButton createCollapseButton() {
		JButton button = new JButton("\u00d7");
		button.addActionListener(e -> clearSelection());
		return button;
	}

	/** The expand button shows the selection (the title when empty); collapse shows only with one. */
	protected void initButtons() {
		AdvancedFilter filter = getController().getAdvancedFilter();
		String value = filter == null ? null : filter.getValue(getFieldCode());
		boolean selected = Log.isNotEmpty(value);
		getExpandButton().setText(selected ? formatCount(SHOWN_ITEMS) : getTitle());
		getExpandButton().setToolTipText(selected ? formatAllCount() : null);
		getCollapseButton().setVisible(selected);
		getItemSelector().getHeader().setTitle(getTitle());
	}

	/** Opens the selector sidecar on a fresh model of the filter's items. */
	public void openSelector() {
		final VehicleSelectorSidecar sidecar = new VehicleSelectorSidecar(this, new SelectorField(), createModel(), FontType.GLOBAL);
		sidecar.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosed(WindowEvent e) {
				onSelectorClosed(sidecar);
			}
		});
		selector = sidecar;
		sidecar.setVisible(true);
	}

	private void onSelectorClosed(VehicleSelectorSidecar sidecar) {
		if (selector != sidecar) {
			return;
		}
		AdvancedFilter filter = getController().getAdvancedFilter();
		applyFilter(filter);
		selector = null;
		getController().applyFilter(filter, true);
		initButtons();
	}

	/** Removes the filter's codes from the advanced filter. */
	public void clearSelection() {
		AdvancedFilter filter = getController().getAdvancedFilter();
		filter.removeFilter(getFieldCode());
		getController().applyFilter(filter, true);
		initButtons();
	}

	@Override
	protected SelectorView getSelector() {
		return selector == null ? null : selector.getSelectorView();
	}

	/** Writes the open sidecar's selection, joined by the field's separator, under the field's code. */
	@Override
	public void applyFilter(AdvancedFilter filter) {
		if (selector == null) {
			return;
		}
		List<String> codes = new ArrayList<>();
		for (SelectorItem item : ((VehicleModel) selector.getContentPanel().getModel()).getSelectedItems()) {
			codes.add(item.getKey());
		}
		AbstractField field = getField();
		String separator = field == null || Log.isEmpty(field.getSeparator()) ? "," : field.getSeparator();
		filter.setValue(getFieldCode(), String.join(separator, codes));
	}

	@Override
	public void refreshFilter(AdvancedFilter filter) {
		if (selector != null && !selector.isClosed()) {
			updateSelection(filter, selector);
		}
		initButtons();
	}

	private AbstractField getField() {
		AbstractFilter filter = getFilter();
		return filter instanceof SimpleFilter ? ((SimpleFilter) filter).getField() : null;
	}

	/** The code the filter's field puts its value under; the field key when it has none. */
	protected String getFieldCode() {
		AbstractField field = getField();
		return field != null && field.getCode() != null ? field.getCode() : getFieldKey();
	}
}
