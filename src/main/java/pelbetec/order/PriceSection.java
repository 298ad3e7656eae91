package pelbetec.order;

import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;

import jclient.PriceType;

import jfix.OffsetUnitsType;

import norrivio.Attribute;
import norrivio.Attributes;
import norrivio.DoubleAttribute;
import norrivio.StringAttribute;

import trader.common.tag.Tag;

import veldaren.PriceField;
import veldaren.massedit.EditedRow;

/**
 * A price section of the order settings (the limit or the stop price): the price type the price
 * takes its value from, an offset from that price and the offset's unit. They are kept in an
 * order's attributes under the section's three keys (the type's and the unit's names, and the
 * offset). Section listeners hear of each change that the user makes.
 */
public class PriceSection {

	/** Told of each change made in the section. */
	public interface SectionListener {
		void onSectionChanged(PriceSection section);
	}

	/** load's flag for a section whose price may follow the order ticket's (TICKET is offered). */
	public static final int RELATIVE_PRICES = 0x400000;
	/** load's flag for a section that follows market prices only. */
	public static final int MARKET_PRICES = 0x8000000;

	private static final PriceType[] MARKET_CHOICES = { PriceType.NONE, PriceType.BID, PriceType.ASK, PriceType.LAST,
			PriceType.BIDASK_MIDPOINT, PriceType.CLOSE };
	private static final PriceType[] RELATIVE_CHOICES = { PriceType.NONE, PriceType.BID, PriceType.ASK, PriceType.LAST,
			PriceType.BIDASK_MIDPOINT, PriceType.CLOSE, PriceType.TICKET };

	/** The section's tag and the keys its values are kept under. */
	public static class Settings {
		private Tag tag;
		private final Attribute typeKey;
		private final Attribute offsetKey;
		private final Attribute unitKey;

		Settings(Tag tag, Attribute typeKey, Attribute offsetKey, Attribute unitKey) {
			this.tag = tag;
			this.typeKey = typeKey;
			this.offsetKey = offsetKey;
			this.unitKey = unitKey;
		}

		public Tag getTag() { return tag; }
		public Attribute getTypeKey() { return typeKey; }
		public Attribute getOffsetKey() { return offsetKey; }
		public Attribute getUnitKey() { return unitKey; }
	}

	private final Settings settings;
	/** Whether choosing no price type clears the offset. */
	private final boolean linkOffset;
	private final PriceTypeCombo priceType = new PriceTypeCombo(MARKET_CHOICES);
	private final PriceField valueField = OrderSettingsHead.createField();
	private final JComboBox<OffsetUnitsType> unitsCombo;
	private final JLabel signLabel = new JLabel("+/-");
	private JLabel label;
	private boolean visible = true;
	private boolean required;
	private Tag requiredTag;
	private final List<SectionListener> listeners = new CopyOnWriteArrayList<SectionListener>();

	public PriceSection(Tag tag, Attribute typeKey, Attribute offsetKey, Attribute unitKey, boolean linkOffset, OffsetUnitsType[] units) {
		this.settings = new Settings(tag, typeKey, offsetKey, unitKey);
		this.linkOffset = linkOffset;
		this.unitsCombo = new JComboBox<OffsetUnitsType>(units);
		this.label = new JLabel(tag.getText());
		priceType.addActionListener(e -> {
			if (this.linkOffset && priceType.getPriceType() == PriceType.NONE) {
				valueField.setValue(PriceField.UNSET);
			}
			fireChanged();
		});
		unitsCombo.addActionListener(e -> fireChanged());
		valueField.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				fireChanged();
			}
		});
	}

	public Settings getSettings() { return settings; }

	public void setTag(Tag tag) { settings.tag = tag; }

	public JComponent getLabel() { return label; }

	public void setLabel(JLabel label) { this.label = label; }

	public JComponent getPriceTypeComponent() { return priceType; }

	public PriceTypeCombo getPriceTypeSelector() { return priceType; }

	/** The sign shown between the price type and the offset. */
	public JComponent getSecondaryComponent() { return signLabel; }

	public JComponent getOffsetComponent() { return valueField; }

	public PriceField getValueField() { return valueField; }

	public JComponent getUnitComponent() { return unitsCombo; }

	public JComboBox getUnitsCombo() { return unitsCombo; }

	public boolean isVisible() { return visible; }

	/** Shows or hides the section's components. */
	public void setVisible(boolean visible) {
		this.visible = visible;
		label.setVisible(visible);
		priceType.setVisible(visible);
		signLabel.setVisible(visible);
		valueField.setVisible(visible);
		unitsCombo.setVisible(visible);
	}

	/** Marks whether the section needs a price type; the tag names the price in messages. */
	public void setRequired(boolean required, Tag tag) {
		this.required = required;
		this.requiredTag = tag;
	}

	public boolean isRequired() { return required; }

	public Tag getRequiredTag() { return requiredTag; }

	public void addSectionListener(SectionListener listener) {
		listeners.add(listener);
	}

	/** Once a value changes, the row shows the section again. */
	public void setHandler(final EditedRow row) {
		ActionListener refresh = e -> row.refresh();
		priceType.addActionListener(refresh);
		unitsCombo.addActionListener(refresh);
		valueField.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				row.refresh();
			}
		});
	}

	private void fireChanged() {
		for (SectionListener listener : listeners) {
			listener.onSectionChanged(this);
		}
	}

	/**
	 * Shows the values kept in the attributes: the price types offered follow the flags
	 * (RELATIVE_PRICES or MARKET_PRICES); a value that is not kept shows as none.
	 */
	public void load(Attributes attributes, int flags) {
		priceType.setChoices((flags & RELATIVE_PRICES) != 0 ? RELATIVE_CHOICES : MARKET_CHOICES);
		priceType.setPriceType(toPriceType(text(attributes, settings.typeKey)));
		DoubleAttribute offset = (DoubleAttribute) attributes.get(settings.offsetKey.getType());
		valueField.setValue(offset == null || offset.isValueEmpty() ? PriceField.UNSET : offset.getValue());
		String unit = text(attributes, settings.unitKey);
		unitsCombo.setSelectedItem(unit == null ? unitsCombo.getItemAt(0) : OffsetUnitsType.valueOf(unit));
	}

	/** Keeps the values in the attributes; no price type takes all three off. */
	public void save(Attributes attributes) {
		PriceType type = priceType.getPriceType();
		if (type == PriceType.NONE) {
			attributes.removeValue(settings.typeKey);
			attributes.removeValue(settings.offsetKey);
			attributes.removeValue(settings.unitKey);
			return;
		}
		attributes.put(settings.typeKey.getType(), type.name());
		if (valueField.hasValue()) {
			((DoubleAttribute) attributes.find(settings.offsetKey.getType())).setValue(valueField.getValue());
		} else {
			attributes.removeValue(settings.offsetKey);
		}
		OffsetUnitsType unit = (OffsetUnitsType) unitsCombo.getSelectedItem();
		if (unit != null) {
			attributes.put(settings.unitKey.getType(), unit.name());
		}
	}

	/** The price type, offset and unit, e.g. "BID 0.05 AMOUNT"; "" without a price type. */
	public String describe() {
		PriceType type = priceType.getPriceType();
		if (type == PriceType.NONE) {
			return "";
		}
		StringBuilder sb = new StringBuilder(type.name());
		if (valueField.hasValue()) {
			sb.append(' ').append(valueField.getValue()).append(' ').append(unitsCombo.getSelectedItem());
		}
		return sb.toString();
	}

	private static String text(Attributes attributes, Attribute key) {
		StringAttribute attribute = (StringAttribute) attributes.get(key.getType());
		return attribute == null || attribute.isValueEmpty() ? null : attribute.getValue();
	}

	private static PriceType toPriceType(String name) {
		if (name == null) {
			return PriceType.NONE;
		}
		try {
			return PriceType.valueOf(name);
		}
		catch (IllegalArgumentException e) {
			return PriceType.NONE;
		}
	}
}
