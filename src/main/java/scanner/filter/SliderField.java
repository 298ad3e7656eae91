/*
 * Describes a numeric field shown as a slider, whose bounds and default stay at the
 * Integer.MIN_VALUE or Integer.MAX_VALUE sentinels until set. createUI builds a slider of
 * DEFAULT_SIZE and copies colours from an opaque container. It applies only the bounds that differ
 * from their sentinels and wraps the slider in a SliderEditor bound to the filter, with a
 * SliderListener tied to the section and editor. getLabel appends the same bounds to the title as
 * text with an HTML break.
 */
package scanner.filter;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JPanel;

import veldaren.JtsSlider;

import jutils.Log;

import scanner.AdvancedFilter;
import scanner.filter.ui.FieldEditor;
import scanner.filter.ui.FilterComponent;
import scanner.filter.ui.IFilterUI.FilterView;

import trader.common.tag.TagType;

public class SliderField extends AbstractField {

	@Override
	public String toDisplayString(){
		// A default still at Integer.MIN_VALUE means none was set, and it shows as an empty
		// string.
		return m_default == Integer.MIN_VALUE ? Log.EMPTY : String.valueOf(m_default);
	}

	@Override
	public FilterComponent createUI(FilterView view, JPanel container, AdvancedFilter filter, ScannerSection section){
		JtsSlider slider  = new JtsSlider();

		slider.setSliderSize(DEFAULT_SIZE);
		slider.setForegroundColor(Color.black);

		if (container.isOpaque()){
			slider.setBackgroundColor(container.getBackground());
			slider.setForegroundColor(container.getForeground());
		}

		if (m_maxValue != Integer.MAX_VALUE){
			slider.setMaxValue(m_maxValue);
		}

		if (m_minValue != Integer.MIN_VALUE){
			slider.setMinValue(m_minValue);
		}
		if (Log.isNotEmpty(m_displayType)){
			// The boolean argument is true only for the display type "Percent".
			slider.setValueFormatter(new SliderFormatter(this), "Percent".equals(m_displayType));
		}

		FieldEditor editor = new SliderEditor(this, slider, this, slider);
		editor.bind(filter);
		slider.addSliderListener(new SliderListener(this, section, editor));
		return editor;
	}

    /**
     * A null or empty title is returned as is. Example: title "Vol", min 5, max 90 and display
     * type "Percent" give "Vol<br>", then the min tag text with ": 5%", then a space, then the max
     * tag text, ": ", the max unit text and " 90%".
     */
    @Override
    public String getLabel(){
        String label = getTitle();
        if (Log.isNotEmpty(label)){
            StringBuilder labelBuilder = new StringBuilder(label);
            boolean minVisited = false;
            if (this.m_minValue != Integer.MIN_VALUE){
                if (!minVisited) {
                    minVisited = true;
                    labelBuilder.append ( "<br>");
                }
                labelBuilder.append(TagType.MIN_TAG.getText()).append(":").append(" ").append(String.valueOf(this.m_minValue));
                if ("Percent".equals(m_displayType)){
                    labelBuilder.append("%");
                }
            }

            // The break goes in only when no min part was written; otherwise a single space
            // separates the two parts.
            if (m_maxValue != Integer.MAX_VALUE){
                if (!minVisited) {
	              	 labelBuilder
	                 .append ( "<br>");
                } else {
                    labelBuilder.append(" ");
                }
                labelBuilder.append(TagType.MAX_TAG.getText()).append(":").append(" ").append(TagType.MAX_UNIT.getText())
                .append(" ").append(String.valueOf(m_maxValue));

                if ("Percent".equals(m_displayType)){
                    labelBuilder.append("%");
                }
            }
            label = labelBuilder.toString();
        }
        return label;
    }

	private static final Dimension DEFAULT_SIZE = new Dimension(130, 10);
	private int m_maxValue = Integer.MAX_VALUE;
	private int m_minValue = Integer.MIN_VALUE;
	private int m_default = Integer.MIN_VALUE;
	private String m_displayType;

	/**
	 * Package-level accessor for the default, which may still hold the Integer.MIN_VALUE sentinel.
	 */
	static int getDefaultValue(SliderField f){
		return f.m_default;
	}
}
