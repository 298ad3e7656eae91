package jfix;

/**
 * One leg of a combo fill: the contract, its ratio and side, and the describer that writes its
 * description.
 */
public class Leg
{
	/** Writes the description of a leg. */
	public interface Describer
	{
		String describe( Leg leg, boolean withRatio);
	}

	/** "BUY 2 description": the side, the ratio (when asked for) and the contract description. */
	public static final Describer DEFAULT = new Describer()
	{
		@Override
		public String describe( Leg leg, boolean withRatio)
		{
			StringBuilder sb = new StringBuilder( OrderFormatter.formatSide( leg.getSide()));

			if (withRatio)
			{
				sb.append( ' ').append( leg.getRatio());
			}

			return sb.append( ' ').append( leg.getDescription()).toString().trim();
		}
	};

	private final int conid;
	private final int ratio;
	private final char side;
	private final String description;
	private final String underlying;
	private final Describer describer;

	public Leg( int conid, int ratio, char side, String description, Describer describer)
	{
		this( conid, ratio, side, description, null, describer);
	}

	/**
	 * @param underlying the symbol of the leg's underlying; none for a leg that has none
	 */
	public Leg( int conid, int ratio, char side, String description, String underlying, Describer describer)
	{
		this.conid = conid;
		this.ratio = ratio;
		this.side = side;
		this.description = description == null ? "" : description;
		this.underlying = underlying == null ? "" : underlying;
		this.describer = describer == null ? DEFAULT : describer;
	}

	public int getConid() { return conid; }

	public int getRatio() { return ratio; }

	public char getSide() { return side; }

	public String getDescription() { return description; }

	/** The symbol of the leg's underlying; empty when it has none. */
	public String getUnderlying() { return underlying; }

	public Describer getDescriber() { return describer; }
}
