package feature.probabilitylab;

/**
 * The application context that a lab tab's context hands out (TabContext.getAppContext): the lab
 * keeps nothing of its own there.
 */
public class AppContext
{
}
