package jfix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A combo rule of an exchange: the kind of combo it applies to and the leg ratios it allows,
 * written "OptOpt:1:2" (kind by its ccp name, then the ratios).
 */
public class ComboRule
{
	private final ComboRuleEntry$ComboTypeRule type;
	private final List<Integer> ratios;

	public ComboRule( ComboRuleEntry$ComboTypeRule type, List<Integer> ratios)
	{
		this.type = type;
		this.ratios = Collections.unmodifiableList( new ArrayList<Integer>( ratios));
	}

	/** The rule of the text; null when the kind is unknown. Ratios that are no numbers throw. */
	public static ComboRule parse( String text)
	{
		String [] parts = text.trim().split( ":");
		ComboRuleEntry$ComboTypeRule type = ComboRuleEntry$ComboTypeRule.fromCcp( parts[0].trim());

		if (type == null)
		{
			return null;
		}

		List<Integer> ratios = new ArrayList<Integer>();

		for (int i = 1; i < parts.length; i++)
		{
			ratios.add( Integer.valueOf( parts[i].trim()));
		}

		return new ComboRule( type, ratios);
	}

	public ComboRuleEntry$ComboTypeRule getType() { return type; }

	public List<Integer> getRatios() { return ratios; }

	@Override
	public String toString() { return type.ccpName() + ratios; }
}
