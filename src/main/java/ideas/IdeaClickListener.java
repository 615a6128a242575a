package ideas;

import model.DesignImage;

/**
 * Receives the tapped image.
 */
public interface IdeaClickListener {
    void onIdeaClick(DesignImage designImage);
}
