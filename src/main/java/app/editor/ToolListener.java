/*
 * Callback that the tool adapters call with the ToolType of each tapped row.
 */
package app.editor;

public interface ToolListener {
    void onToolSelected(ToolType toolType);
}
