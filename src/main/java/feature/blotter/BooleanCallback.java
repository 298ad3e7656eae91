/*
 * Callback that receives a single on or off value through setSelected.
 */
package feature.blotter;

interface BooleanCallback {

    void setSelected(boolean b);

}
