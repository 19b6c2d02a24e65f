package unnamed;

public class BackCallback implements SearchFragment.Callback {

	public final SearchFragment fragment;

	public BackCallback(SearchFragment fragment) {
		// The fragment is held because Callback declares no methods of its own.
		this.fragment = fragment;
	}

}
