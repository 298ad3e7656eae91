package scanner;

import java.util.ArrayList;

/**
 * The default scan types of the sidecar scanner, one entry a group of instruments.
 */
public class DefaultSorts extends ArrayList<DefaultSort>
{
}
