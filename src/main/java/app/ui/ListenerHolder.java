package app.ui;

/**
 * Keeps only the owning fragment and declares no methods of its own.
 */
public class ListenerHolder implements l.a.a.a_2.d_2 {
    private final MusicListFragment owner;

    public ListenerHolder(MusicListFragment owner) {
        this.owner = owner;
    }
}
