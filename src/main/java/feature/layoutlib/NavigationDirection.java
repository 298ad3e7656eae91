package feature.layoutlib;

/** The way the detail panel steps through the listed layouts. */
enum NavigationDirection
{
    LEFT,
    RIGHT
}
