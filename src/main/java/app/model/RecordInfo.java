package app.model;

public class RecordInfo {
    public int    id;
    public int    musicsCount;
    public String name;
    public String imageUrl;
    public String singerName;
    public int    musicsPlaysCount;
    public int    musicsLikesCount;

    /**
     * Marks unset values with -1 for musicsCount, musicsPlaysCount and musicsLikesCount and 0 for
     * id. Strings start empty rather than null.
     */
    public RecordInfo() {
        id               = 0;
        musicsCount      = -1;
        name             = "";
        imageUrl         = "";
        singerName       = "";
        musicsPlaysCount = -1;
        musicsLikesCount = -1;
    }
}
