/*
 * Consumer that logs a received Throwable with tags from args, which must be a String array. kind
 * picks the entry: 0 logs the tags and the throwable, while 1 also adds a fixed message about a
 * relay terminating. Any other kind throws a NullPointerException.
 */
package unnamed;

import app.util.log.Logger;

import io.reactivex.functions.Consumer;

import java.util.Arrays;

public final class ErrorLogger<T> implements Consumer {

    public final int         kind;
    public final Object      args;

    public ErrorLogger(int kind, Object args) {
        super();
        this.kind = kind;
        this.args = args;
    }

    @Override
    public final void accept(Object t) {
        switch (kind){
            case 0:{
                // A ClassCastException follows if t is not a Throwable or args is not a String
                // array.
                Throwable ex = (Throwable) t;
                Logger.LogEntryBuilder builder = Logger.newRecord();
                String[] tags = (String[]) args;
                // Tags are passed as a new array, so the builder never holds the caller's array.
                builder.withTags(Arrays.copyOf(tags, tags.length));
                builder.setThrowable(ex);
                builder.log();
                break;
            }
            case 1:{
                Throwable ex = (Throwable) t;
                Logger.LogEntryBuilder builder = Logger.newRecord();
                builder.setMessage("Unhandled exception occurred in relay causing it to terminate");
                String[] tags = (String[]) args;
                builder.withTags(Arrays.copyOf(tags, tags.length));
                builder.setThrowable(ex);
                builder.log();
                break;
            }
            default:
                throw null;
        }
    }
}
