package trader.option;

/**
 * The option position that a chain panel edits: the filter panels read and set it as the user
 * picks.
 */
public class OptionPosition
{
}
