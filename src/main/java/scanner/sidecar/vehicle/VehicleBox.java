package scanner.sidecar.vehicle;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JComboBox;
import javax.swing.JLabel;

import scanner.AdvancedFilter;
import scanner.filter.AbstractFilter;
import scanner.filter.FilterChangeListener;
import scanner.filter.FilterListener;
import scanner.filter.ui.FilterComponent;
import scanner.sidecar.vehicle.fields.selector.SelectorView;

/**
 * The value box of a vehicle sidecar item: the filter's value, chosen from its options (or typed
 * when the box is editable). A new value goes to the filter listener, which applies it to the
 * sidecar's advanced filter.
 */
@SuppressWarnings("serial")
class VehicleBox extends ControlFlags implements FilterComponent {
	private final FilterListener listener;
	private final JComboBox<String> values = new JComboBox<String>();
	private final JLabel valueLabel = new JLabel();
	private boolean loading;

	VehicleBox(final VehicleBoxBuilder builder) {
		super(new FilterPanelController(builder.filter, new FilterChangeListener() {
			@Override
			public void filterChanged(AdvancedFilter filter, boolean triggerUpdate) {
				builder.context.filterChanged(filter, triggerUpdate);
			}

			@Override
			public AdvancedFilter getFilter() {
				return builder.context.getAdvancedFilter();
			}
		}));
		this.listener = builder.listener;
		setOpaque(false);
		setLayout(new BorderLayout());
		values.setEditable(builder.editable);
		values.setFont(builder.settings.getTextStyle().font());
		valueLabel.setFont(builder.settings.getTextStyle().font());
		if (builder.width > 0) {
			values.setPreferredSize(new Dimension(builder.width, values.getPreferredSize().height));
		}
		if (builder.options != null) {
			for (String option : builder.options.getValues()) {
				values.addItem(option);
			}
		}
		String value = builder.templateSource != null ? builder.templateSource.getValue() : null;
		if (value == null && getController().getAdvancedFilter() != null) {
			value = getController().getAdvancedFilter().getValue(getFilter().getCode());
		}
		show(value);
		values.addActionListener(e -> {
			if (!loading) {
				getFilter().setValueText((String) values.getSelectedItem());
				valueLabel.setText(getFilter().getValueText());
				listener.filterChanged(this);
			}
		});
		setCompact(false);
	}

	private void show(String value) {
		loading = true;
		try {
			values.setSelectedItem(value);
			valueLabel.setText(value);
		} finally {
			loading = false;
		}
	}

	@Override
	protected SelectorView getSelector() {
		return null;
	}

	/** Puts the box's value into the advanced filter under the filter's code and applies it. */
	@Override
	public void applyFilter(AdvancedFilter filter) {
		AdvancedFilter target = filter != null ? filter.copy() : new AdvancedFilter();
		AbstractFilter own = getFilter();
		String value = own.getValueText();
		if (value == null || value.isEmpty()) {
			target.removeFilter(own.getCode());
		} else {
			target.setValue(own.getCode(), value);
		}
		getController().applyFilter(target, true);
	}

	/** Shows the value the advanced filter holds for the filter's code. */
	@Override
	public void refreshFilter(AdvancedFilter filter) {
		String value = filter == null ? null : filter.getValue(getFilter().getCode());
		getFilter().setValueText(value);
		show(value);
	}

	/** Compact shows the value as text; otherwise the box to choose it. */
	@Override
	public void setCompact(boolean compact) {
		removeAll();
		add(compact ? valueLabel : values, BorderLayout.CENTER);
		revalidate();
	}
}
