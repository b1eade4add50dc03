/*
 * Holds one item's profile and count fields. The constructor fills every field so that strings
 * start empty rather than null.
 */
package app.model;

public class ItemDetails {
    public int      id;
    public String   name;
    public String   biography;
    public int      followersCount;
    public int      musicsCount;
    /**
     * This is a boxed Boolean, so it can hold null, unlike the other flags; the constructor starts
     * it at false.
     */
    public Boolean  iFollow;
    public String   imageUrl;
    public int      musicsLikesCount;
    public int      musicsPlaysCount;
    /**
     * followersCount, musicsCount, musicsLikesCount and musicsPlaysCount use -1 for unset, and id starts at 0.
     */
    public ItemDetails() {
        id               = 0;
        name             = "";
        biography        = "";
        followersCount   = -1;
        musicsCount      = -1;
        iFollow          = false;
        imageUrl         = "";
        musicsLikesCount = -1;
        musicsPlaysCount = -1;
    }
}
