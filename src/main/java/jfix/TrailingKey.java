package jfix;

import java.awt.Color;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A key that ties orders together (e.g. the orders entered from one blotter ticket): each key has
 * a local id, the id the server gave it once acknowledged (0 before), a type, a name and value,
 * an amount, and a colour rows of its orders are marked with.
 */
public class TrailingKey
{
	private static final AtomicInteger NEXT_ID = new AtomicInteger( 1);

	private static final Color [] PALETTE = {
		new Color( 0x4E, 0x79, 0xA7), new Color( 0xF2, 0x8E, 0x2B), new Color( 0xE1, 0x57, 0x59), new Color( 0x76, 0xB7, 0xB2),
		new Color( 0x59, 0xA1, 0x4F), new Color( 0xED, 0xC9, 0x48), new Color( 0xB0, 0x7A, 0xA1), new Color( 0x9C, 0x75, 0x5F) };

	private final int id;
	private final int keyId;
	private final int type;
	private final String name;
	private final String value;
	private final int amount;

	/** A new key of this client, not yet known to the server. */
	public TrailingKey()
	{
		this( 0, 0, null, null, 0);
	}

	/** A key the server sent; a null name or value takes the local name. */
	public TrailingKey( int keyId, int type, String name, String value, int amount)
	{
		this.id = NEXT_ID.getAndIncrement();
		this.keyId = keyId;
		this.type = type;
		this.name = name != null ? name : "K" + id;
		this.value = value != null ? value : this.name;
		this.amount = amount;
	}

	public int getId() { return id; }

	/** The server's id of the key; 0 until acknowledged. */
	public int getKeyId() { return keyId; }

	public int getType() { return type; }

	public String getName() { return name; }

	public String getValue() { return value; }

	/** The trailing amount of the key's trades. */
	public int getAmount() { return amount; }

	public Color getColor() { return PALETTE[id % PALETTE.length]; }

	/** The label of one order of the key. */
	public String getSingleLabel() { return name; }

	/** The label of a row that stands for several orders of the key. */
	public String getGroupLabel() { return name + " *"; }

	@Override
	public String toString() { return value; }
}
