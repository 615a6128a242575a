/*
 * Holds one tool row: its label text, its icon drawable resource id, and the ToolType reported
 * when it is tapped.
 */
package app.editor;

public class ToolItem {
    public String label;
    public int iconRes;
    public ToolType tool;
    public ToolItem(String label, int iconRes, ToolType tool) {
        this.label = label; this.iconRes = iconRes; this.tool = tool;
    }
}
