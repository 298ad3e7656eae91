package feature.company.fundamentals.data.snapshot;

import java.util.ArrayList;

/**
 * The Text sections of a snapshot, in document order.
 */
public class TextList extends ArrayList<Text>
{
}
