package unnamed;

import android.content.Context;

/** A base that keeps the context it was made in and the connection it reports to. */
public class ContextView {
    public final Context context;
    public final ViewConnection connection;

    public ContextView(Context context, ViewConnection connection) {
        this.context = context;
        this.connection = connection;
    }
}
