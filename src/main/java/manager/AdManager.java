package manager;

import model.CanvasTemplate;
import model.DesignImage;

/**
 * Holds the picked template and idea between screens, and counts template picks for the ads.
 */
public class AdManager {
    private static AdManager instance;

    private CanvasTemplate selectedTemplate;
    private DesignImage selectedIdea;
    private int clickCount;
    private int adsShown;

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void setSelectedTshirt(CanvasTemplate template) {
        selectedTemplate = template;
    }

    public CanvasTemplate getSelectedTemplate() {
        return selectedTemplate;
    }

    public void setSelectedIdea(DesignImage idea) {
        selectedIdea = idea;
    }

    public DesignImage getSelectedIdea() {
        return selectedIdea;
    }

    /**
     * Returns the number of picks before this one and counts this pick.
     */
    public int getClickCount() {
        return clickCount++;
    }

    /** Records that an interstitial was shown. */
    public void markAdShown() {
        adsShown++;
    }
}
