package app.model;

import app.cache.ItemType;

import java.io.Serializable;

/**
 * Because the class is Serializable, a type that is set must also be serializable, or writing
 * fails.
 */
public class TrackInfo implements Serializable
{
    public ItemType   type;
    public int        id;
    public String     name;
    public String     lyric;
    public String     downloadLink;
    public int        likesCount;
    public int        singerId;
    public String     imageUrl;
    public String     singerName;
    public boolean    liked;
    public boolean    saved;

    /**
     * id and singerId use -1 for unset and type starts null. liked and saved keep Java's
     * default false.
     */
    public TrackInfo() {
        type            = null;
        id              = -1;
        name            = "";
        lyric           = "";
        downloadLink    = "";
        likesCount      = 0;
        singerId        = -1;
        imageUrl        = "";
        singerName      = "";
    }
}
