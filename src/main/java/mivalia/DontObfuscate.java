package mivalia;

/**
 * Marks a class whose names must stay as written, because they are read by name at run time
 * (settings XML, reflection). It has no members.
 */
public interface DontObfuscate {
}
