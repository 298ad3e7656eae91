package jclient;

/**
 * Something that only works in one application mode (such as a hotkey of a trading action).
 */
public interface ModeAware
{
	ApplicationMode requiredMode();
}
