package app.editor;

/**
 * The editor's tools: the main bar's (BRUSH to STICKER) and the text sub-tools (COLOR to ALIGN).
 */
public enum ToolType {
    BRUSH,
    TEXT,
    ERASER,
    FILTER,
    EMOJI,
    STICKER,
    COLOR,
    TEXTSIZE,
    ThreeD,
    FONT,
    OPACITY,
    SHADOW,
    ALIGN
}
