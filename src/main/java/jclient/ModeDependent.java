package jclient;

/**
 * Something (an action, a settings field, a bot command) that is available only in one
 * application mode.
 */
public interface ModeDependent
{
	ApplicationMode requiredMode();
}
