package jfa;

/**
 * Hears the selection and renaming of allocation profiles in a profile editor.
 */
public interface ProfileListener
{
	void profileSelected( String name);

	void profileRenamed( String oldName, String newName);
}
