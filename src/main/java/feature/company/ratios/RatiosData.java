package feature.company.ratios;

import java.util.EnumMap;
import java.util.Map;

import feature.description.DescriptionKey;
import feature.description.DescriptionSet;
import feature.description.ValueItem;
import jclient.TopView;
import trader.common.tag.Tag;

/**
 * The ratios of one company as they arrive for each kind of market data view. A ratio that has
 * not arrived yet for a view reads as "Unknown_yet", which the fundamentals view shows as not
 * available.
 */
public class RatiosData {

	/** The marker value of a ratio that has not arrived yet. */
	public static final String UNKNOWN = "Unknown_yet";

	private final Map<TopView, Map<RatioType, Object>> values = new EnumMap<TopView, Map<RatioType, Object>>(TopView.class);

	/** Keeps the value of the ratio for the view, in place of any value kept before. */
	public synchronized void setValue(RatioType type, TopView view, Object value) {
		Map<RatioType, Object> viewValues = values.get(view);
		if (viewValues == null) {
			viewValues = new EnumMap<RatioType, Object>(RatioType.class);
			values.put(view, viewValues);
		}
		viewValues.put(type, value);
	}

	/** @return one value item a ratio type, in the order of the types, each keyed by the type's name */
	public synchronized DescriptionSet getValues(RatioType[] types, TopView view) {
		final Map<RatioType, Object> viewValues = values.get(view);
		final DescriptionSet set = new DescriptionSet();
		for (RatioType type : types) {
			final Object value = viewValues == null ? null : viewValues.get(type);
			final Tag tag = new Tag(type.name());
			set.add(new DescriptionKey(type.name()), new ValueItem(tag, value == null ? UNKNOWN : value));
		}
		return set;
	}
}
