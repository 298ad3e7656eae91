package feature.pb.ui.sidecar;

/**
 * The last choice of the percent switch: the percent typed into the panel's price field, which
 * stands in its place.
 */
class CustomPercentOption extends PercentOption
{
    final PercentSwitchPanel panel;

    CustomPercentOption( PercentSwitchPanel panel )
    {
        super( "", null );
        this.panel = panel;
    }
}
