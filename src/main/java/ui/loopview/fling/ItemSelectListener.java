/*
 * Callback that receives an item's position when it is selected.
 */
package ui.loopview.fling;

public interface ItemSelectListener {

    void onItemSelected(int position);
}
