package mivalia;

/** An object that the settings XML writes and reads field by field (see XmlGenerator, XmlParser). */
public interface Xmlable {
}
