package studio.dorvedor.t_shirtdesignstudio.common.photoeditor;

import android.graphics.Bitmap;

/**
 * Receives the result of PhotoEditor.saveAsBitmap.
 */
public interface SaveCallback {
    void onBitmapReady(Bitmap bitmap);

    void onFailure(Exception exception);
}
