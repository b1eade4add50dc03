package app.model;

/**
 * One news item (news/list, news/{id}/related_list): shown in the home news row, the news pager
 * and list, and the news screen.
 */
public class Song {
    public int      id;
    public String   title;
    public String   content;
    public String   imageUrl;
    public int      likesCount;
    public int      commentsCount;
    public boolean  liked;
    public String   createdAtHuman;

    /**
     * Strings start empty rather than null.
     */
    public Song() {
        title          = "";
        content        = "";
        imageUrl       = "";
        createdAtHuman = "";
    }
}
