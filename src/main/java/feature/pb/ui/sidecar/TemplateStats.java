package feature.pb.ui.sidecar;

import javax.swing.Icon;

/**
 * The statistics a sidecar holds for a template: a value (as a number and as the text it came
 * from), its description and the icon of the template's status.
 */
public class TemplateStats {
    private final String valueString;
    private final String description;
    private final Icon statusIcon;

    public TemplateStats(String valueString, String description, Icon statusIcon) {
        this.valueString = valueString;
        this.description = description;
        this.statusIcon = statusIcon;
    }

    public String getValueString() {
        return valueString;
    }

    /** The value as a number; null when the text is not one. */
    public Double getNumericValue() {
        if (valueString == null) {
            return null;
        }
        try {
            return Double.valueOf(valueString.trim().replace(",", ""));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public String getDescription() {
        return description;
    }

    public Icon getStatusIcon() {
        return statusIcon;
    }
}
