package studio.dorvedor.t_shirtdesignstudio.common.photoeditor;

import android.graphics.Typeface;
import android.view.View;

/**
 * Events reported by PhotoEditor. All are called on the main thread.
 */
public interface PhotoEditorListener {
    // Undo took an item or stroke away.
    void onItemDeleted(EditorItem item);

    // An item or stroke was added, edited or brought back by redo. The int is the number of items
    // (strokes, texts and images) on the canvas after the change.
    void onItemChanged(EditorItem item, int itemCount);

    // A tapped item was brought to the front; layerIndex is its new child index.
    void onLayerChanged(EditorItem item, int layerIndex);

    // The selected item was deselected.
    void onItemCleared(EditorItem item);

    // The already-selected text item was tapped again. Pass the view back to editText.
    void openTextInput(View view, String text, int colorCode, Typeface typeface);

    // clearSelection() left nothing selected.
    void onNothingSelected();
}
