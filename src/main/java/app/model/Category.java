package app.model;

/**
 * One music category (musics_cats/list, sub-category lists, favorites/categories).
 */
public class Category {
    public int      id;
    public String   name;
    public String   imageUrl;
    public int      musicsCount;
    public int      musicsLikesCount;
    public int      musicsPlaysCount;
    public boolean  iFollow;

    /**
     * Strings start empty rather than null.
     */
    public Category() {
        name     = "";
        imageUrl = "";
    }
}
