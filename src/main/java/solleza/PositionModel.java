package solleza;

/**
 * The model of the positions a chart marks beside its bars; set on a chart once its data service
 * is there.
 */
public class PositionModel
{
}
