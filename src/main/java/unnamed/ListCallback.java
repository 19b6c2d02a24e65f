package unnamed;

import java.util.List;

/** Gets the list a fetch action produced. */
public interface ListCallback {
    void onSuccess(List list);
}
