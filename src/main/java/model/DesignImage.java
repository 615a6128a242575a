package model;

/**
 * An image shown in a grid (idea, sticker or category cover), by drawable id.
 */
public class DesignImage {
    private int resId;

    public void setResId(int resId) {
        this.resId = resId;
    }

    public int getImage() {
        return resId;
    }
}
