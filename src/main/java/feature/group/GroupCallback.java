package feature.group;

/**
 * Completes a group change once the chart observer that was asked first accepts or vetoes it.
 */
public interface GroupCallback {

    public void onOK ();

    public void onCancel ();

}
