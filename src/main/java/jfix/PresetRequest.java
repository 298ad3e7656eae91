package jfix;

import belvalio.OrderDefault;

import jfix.FixOrderPresetRequest.PresetMessageType;

/**
 * A request about the order presets stored on the server: list them, get, save or delete one.
 * The selector is the preset's key ("" for a list); the answer names it again in tag 6556, so it
 * also serves as the request id.
 */
public class PresetRequest extends FixRequest
{
	/** The user message type of preset requests (tag 6040). */
	public static final int MESSAGE_TYPE = 8165;

	private final PresetMessageType type;
	private final String selector;
	private final OrderDefault orderDefault;

	public PresetRequest( PresetMessageType type, String selector)
	{
		this.type = type;
		this.selector = selector == null ? "" : selector;
		this.orderDefault = null;
	}

	/** A request about the given preset, selected by its key. */
	public PresetRequest( PresetMessageType type, OrderDefault orderDefault)
	{
		this.type = type;
		this.selector = orderDefault.getKey() == null ? "" : orderDefault.getKey();
		this.orderDefault = orderDefault;
	}

	public PresetMessageType getType() { return type; }

	public String getSelector() { return selector; }

	/** The preset a save request carries, or null. */
	public OrderDefault getOrderDefault() { return orderDefault; }

	/** Writes the message type, the operation code (8166) and the selector (6556); a save adds the account type (4013) and the preset (8110). */
	@Override
	public void encode( StringBuffer sb)
	{
		FixWriter.appendInt( sb, 6040, MESSAGE_TYPE);
		FixWriter.appendTag( sb, 8166, String.valueOf( type.fixTag()));
		FixWriter.appendTag( sb, 6556, selector);
		// a save carries the preset, in the settings XML that OrderDefault.fromMessage reads back
		if (orderDefault != null && type == PresetMessageType.CREATE_OR_UPDATE) {
			FixWriter.appendInt( sb, 4013, orderDefault.getAccountType() == 0 ? 18 : orderDefault.getAccountType());
			FixWriter.appendTag( sb, 8110, mivalia.XmlGenerator.generate( orderDefault, "UTF-8"));
		}
	}

	@Override
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		encode( sb);
		return sb.toString();
	}
}
