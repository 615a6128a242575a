/*
 * Builds lists of DesignImage objects by looking up drawables by name at runtime, and keeps the
 * first-open and permission flags through PreferencesHelper. Category images are named
 * cate_<category>_<index> and id images id_<index>.
 */
package app.tshirt;

import android.content.Context;

import model.DesignImage;

import java.util.ArrayList;
import java.util.List;

public class TshirtDataSourceImpl implements TshirtDataSource {
    private Context context;
    PreferencesHelper prefs;

    public TshirtDataSourceImpl(Context context) {
        this.context = context;
        prefs = new PreferencesHelper(context);
    }

    @Override
    public List<DesignImage> loadCategoryImages(int numCategory, int numImage) {
        List<DesignImage> list = new ArrayList<>();
        for (int item = 0; item < numImage; item++) {
            // For category 2 and numImage 3 the names are cate_2_0, cate_2_1 and cate_2_2.
            String fileName = "cate_" + String.valueOf(numCategory) + "_" + String.valueOf(item);
            // getIdentifier returns 0 when no drawable has this name, so a missing image still
            // adds an entry with resId 0.
            int resId = context.getResources().getIdentifier(fileName, "drawable", context.getPackageName());
            DesignImage des = new DesignImage();
            des.setResId(resId);
            list.add(des);
        }
        return list;
    }

    @Override
    public void setPermissionGranted(Boolean granted) {
        prefs.saveBoolean("permission_type", granted);
    }

    @Override
    public void setFirstOpen(Boolean open) {
        // isFirstOpen reads this same key, so the two strings must stay identical.
        prefs.saveBoolean("Firt_Open", open);
    }

    @Override
    public List<DesignImage> loadIdImages() {
        List<DesignImage> list = new ArrayList<>();
        // The bound is inclusive, giving 16 entries, id_0 through id_15.
        for (int item = 0; item <= 15; item++) {
            String fileName = "id_" + String.valueOf(item);
            int resId = context.getResources().getIdentifier(fileName, "drawable", context.getPackageName());
            DesignImage des = new DesignImage();
            des.setResId(resId);
            list.add(des);
        }
        return list;
    }

    @Override
    public Boolean isFirstOpen() {
        return prefs.getBoolean("Firt_Open");
    }

    @Override
    public Boolean isPermissionGranted() {
        return prefs.getBoolean("permission_type");
    }

    /**
     * Returns one image, cate_<n>_0, the same one loadCategoryImages puts first.
     */
    public DesignImage getCategoryImage(int numCategory) {
        String fileName = "cate_" + String.valueOf(numCategory) + "_" + String.valueOf(0);
        int resId = context.getResources().getIdentifier(fileName, "drawable", context.getPackageName());
        DesignImage des = new DesignImage();
        des.setResId(resId);
        return des;
    }
}
