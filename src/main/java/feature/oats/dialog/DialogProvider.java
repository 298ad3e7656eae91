package feature.oats.dialog;

/**
 * What a history combo is built for: the dialog or panel that owns the combo and its history.
 */
public interface DialogProvider
{
}
