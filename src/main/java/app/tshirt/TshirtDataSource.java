/*
 * Declares loading of design image lists by category or by id, and saving and reading first-open
 * and permission-granted flags.
 */
package app.tshirt;

import model.DesignImage;

import java.util.List;

public interface TshirtDataSource {
    List<DesignImage> loadCategoryImages(int numCategory, int numImage);

    List<DesignImage> loadIdImages();

    void setFirstOpen(Boolean open);

    void setPermissionGranted(Boolean granted);

    Boolean isFirstOpen();

    Boolean isPermissionGranted();
}
