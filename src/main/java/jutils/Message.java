package jutils;

/** A reply message handed to a loader; each loader casts it to the reply it asked for. */
public interface Message {
}
