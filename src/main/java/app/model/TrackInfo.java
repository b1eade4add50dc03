package app.model;

import app.cache.ItemType;

import java.io.Serializable;

/**
 * Because the class is Serializable, an owner that is set must also be serializable, or writing
 * fails.
 */
public class TrackInfo implements Serializable
{
    public ItemType   owner;
    public int        index;
    public String     artist;
    public String     album;
    public String     genre;
    public int        duration;
    public int        rating;
    public String     imageUrl;
    public String     source;
    public boolean    enabled;
    public boolean    visible;

    /**
     * index and rating use -1 for unset and owner starts null. enabled and visible keep Java's
     * default false.
     */
    public TrackInfo() {
        owner           = null;
        index           = -1;
        artist          = "";
        album           = "";
        genre           = "";
        duration        = 0;
        rating          = -1;
        imageUrl        = "";
        source          = "";
    }
}
