package studio.dorvedor.t_shirtdesignstudio;

import android.app.Application;

import app.tshirt.TshirtDataSourceImpl;

/**
 * The application. Holds the stored premium flag that the screens read.
 */
public class TshirtAplication extends Application {
    private static TshirtAplication instance;

    /** Unlocks the templates from index 16 on. */
    public boolean premium;
    /** Turns off the editor's interstitial. */
    public boolean adsRemoved;

    public static TshirtAplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Both follow the stored premium flag; nothing in the app sets it.
        premium = new TshirtDataSourceImpl(this).isPermissionGranted();
        adsRemoved = premium;
    }
}
