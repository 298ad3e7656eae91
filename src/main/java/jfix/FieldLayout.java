package jfix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jclient.ContractFieldTag;

/**
 * The contract fields a contract column shows, in order, and whether the column sizes itself to
 * its content.
 */
public class FieldLayout
{
	private final List<ContractFieldTag> fieldTags;
	private final boolean automaticSizing;

	public FieldLayout( List<ContractFieldTag> fieldTags, boolean automaticSizing)
	{
		this.fieldTags = Collections.unmodifiableList( new ArrayList<ContractFieldTag>( fieldTags));
		this.automaticSizing = automaticSizing;
	}

	public List<ContractFieldTag> getFieldTags() { return fieldTags; }

	public boolean usesAutomaticSizing() { return automaticSizing; }
}
