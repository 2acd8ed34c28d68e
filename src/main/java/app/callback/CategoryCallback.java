/*
 * Reports the checked tab's position and its category child id.
 */
package app.callback;

public interface CategoryCallback {
    void onCategoryChecked(int position, long childId);
}
