/*
 * Fragment base that keeps an insertion-ordered set of selection listeners. addListener returns
 * false for a listener that is already present.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import java.util.LinkedHashSet;

/**
 * Абстрактный класс фрагмента, с листенером.
 */
public abstract class ListenerFragment<S> extends Fragment {

    public final LinkedHashSet<SelectionListener<S>> listeners = new LinkedHashSet<>();

    public boolean addListener(SelectionListener<S> listener) {
        return listeners.add(listener);
    }

}
