package jalrotor.portfolio;

/**
 * The section of the portfolio a table shows: the main positions, or another section (away or
 * pending positions).
 */
public enum SectionType
{
	MAIN,
	OTHER
}
