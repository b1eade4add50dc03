/*
 * Holds a list of tracks, which starts empty, while current starts null.
 */
package app.model;

import java.util.ArrayList;

public class TrackList {

    public ArrayList<TrackInfo> tracks;
    public TrackInfo            current;

    public TrackList() {
        tracks  = new ArrayList<>();
    }
}
