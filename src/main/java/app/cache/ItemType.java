package app.cache;

/**
 * Kind of a row in a track list; SectionListAdapter draws ITEM rows as tracks.
 */
public enum ItemType {
    ITEM
}
