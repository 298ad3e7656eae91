package feature.clearing;

import norrivio.Attributes;

/**
 * An order whose clearing instruction may be kept or dropped: its attributes hold it.
 */
public interface Clearable {

    Attributes getAttributes();
}
