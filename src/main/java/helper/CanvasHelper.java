package helper;

import android.content.Context;

/**
 * Canvas helper the editor creates; it only keeps the context.
 */
public class CanvasHelper {
    private Context context;

    public CanvasHelper(Context context) {
        this.context = context;
    }
}
