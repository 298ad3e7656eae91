package jclient.login;

/**
 * What a user directory is used for: the files of one session, or the settings kept across
 * sessions.
 */
public enum UserDirUsage {
    SESSION,
    SETTINGS
}
