package scanner;

import java.util.ArrayList;

import mivalia.ListOfXmlables;

/**
 * The field configurations of the sidecar defaults; for xml (de)serializing.
 */
public class FieldsConfigurationList extends ArrayList<FieldConfiguration> implements ListOfXmlables<FieldConfiguration>
{
	/** The list of defaults that configure no field. */
	public static final FieldsConfigurationList EMPTY = new FieldsConfigurationList();

	@Override
	public Class<FieldConfiguration> getElementClass() {
		return FieldConfiguration.class;
	}

	/** The configuration of the field of that index; null when none configures it. */
	public FieldConfiguration getByIndex(int index) {
		for (FieldConfiguration configuration : this) {
			if (configuration.getIndex() == index) {
				return configuration;
			}
		}
		return null;
	}
}
