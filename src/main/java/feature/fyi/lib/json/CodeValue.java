package feature.fyi.lib.json;

/**
 * A coded value as it is written in JSON, as a character and as a FIX value.
 */
public interface CodeValue
{
    String jsonValue();

    char charValue();

    int fixValue();
}
