package mivalia;

/** Marks a settings object: one that the settings XML reads and writes field by field. */
public interface ISetting {
}
