package app.model;

public class ItemDetails {
    public int      level;
    public String   heading;
    public String   body;
    public int      width;
    public int      height;
    /**
     * This is a boxed Boolean, so it can hold null; the constructor sets it to false.
     */
    public Boolean  selected;
    public String   hint;
    public int      weight;
    public int      offset;
    /**
     * width, height, weight and offset use -1 for unset, and level starts at 0.
     */
    public ItemDetails() {
        level    = 0;
        heading  = "";
        body     = "";
        width    = -1;
        height   = -1;
        selected = false;
        hint     = "";
        weight   = -1;
        offset   = -1;
    }
}
