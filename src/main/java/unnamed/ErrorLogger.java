package unnamed;

import io.reactivex.functions.Consumer;

import java.util.Arrays;

/**
 * kind 0 reports the throwable with the tags in args, and kind 1 adds a fixed relay-termination
 * message. args must be a String[].
 */
public final class ErrorLogger<T> implements Consumer {

    public final int         kind;
    public final Object      args;

    public ErrorLogger(int i, Object args) {
        super();
        this.kind = i;
        this.args = args;
    }

    @Override
    public final void accept(Object t) {
        switch (kind){
            case 0:{
                Throwable ex = (Throwable) t;
                a.a.a.d0.n0.e.b builder = a.a.a.d0.n0.d_2.g.b();
                String[] tags = (String[]) args;
                // The builder receives a copy of the tag array, not args itself.
                builder.a(Arrays.copyOf(tags, tags.length));
                builder.i = ex;
                builder.this$0.b(builder);
                break;
            }
            case 1:{
                Throwable ex = (Throwable) t;
                a.a.a.d0.n0.e.b builder = a.a.a.d0.n0.d_2.g.b();
                builder.f = "Unhandled exception occurred in relay causing it to terminate";
                String[] tags = (String[]) args;
                builder.a(Arrays.copyOf(tags, tags.length));
                builder.i = ex;
                builder.this$0.b(builder);
                break;
            }
            default:
                // Any other kind throws a NullPointerException.
                throw null;
        }
    }
}
