package unnamed;

import android.text.method.LinkMovementMethod;

public class LinkMovementHelper extends LinkMovementMethod {
    public static LinkMovementHelper instance;
}
