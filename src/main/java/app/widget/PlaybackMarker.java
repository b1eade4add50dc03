package app.widget;

/**
 * Marker interface with no members; the player fragment implements it, and G.playerScreen holds
 * the player fragment under this type.
 */
public interface PlaybackMarker {
}
