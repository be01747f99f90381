/*
 * Receives the tag name of a balance row chosen for the graph.
 */
package nz.org.cynorio.android.widgetscommon.datagraph;

public interface TagSelectionListener {
    void onTagSelected(String key);
}
