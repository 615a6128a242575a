package studio.dorvedor.t_shirtdesignstudio.common.photoeditor;

/**
 * The kinds of things the editor puts on the canvas.
 */
public enum EditorItem {
    BRUSH_DRAWING,
    TEXT,
    IMAGE
}
