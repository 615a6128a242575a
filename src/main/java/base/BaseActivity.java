package base;

import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Messages and permission checks shared by the screens that save images.
 */
public class BaseActivity extends AppCompatActivity {
    private static final int PERMISSION_REQUEST = 100;

    /**
     * Shows a toast; safe to call from a worker thread.
     */
    public void showMessage(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Tells the user that saving failed.
     */
    public void showError() {
        showMessage("Saving failed");
    }

    /**
     * Returns whether the permission is granted; when it is not, asks for it.
     */
    public boolean hasPermission(String permission) {
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(this, new String[]{permission}, PERMISSION_REQUEST);
        return false;
    }
}
