package model;

/**
 * A T-shirt template: its side ("FRONT", "BACK", "NO" or a print area code), colour name and
 * drawable id.
 */
public class CanvasTemplate {
    private String side;
    private String name;
    private int imageResource;

    public CanvasTemplate(String side, String name, int imageResource) {
        this.side = side;
        this.name = name;
        this.imageResource = imageResource;
    }

    public String getSide() {
        return side;
    }

    public String getName() {
        return name;
    }

    public int getImageResource() {
        return imageResource;
    }
}
