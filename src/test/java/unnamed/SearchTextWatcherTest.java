/*
 * Checks how MaterialSearchView reacts to text typed into its search field. A listener records
 * each query-change and submit callback in two lists. Typing toggles the clear button and
 * emptyState, and the editor's search action submits only text that is not blank.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import org.robolectric.RuntimeEnvironment;

import com.pelbenix.messenger.materialSearchView.MaterialSearchView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class SearchTextWatcherTest {

    /**
     * Both lists start empty for each test, because JUnit creates a new test instance per test
     * method.
     */
    private final List<String> changes = new ArrayList<>();
    private final List<String> submits = new ArrayList<>();

    /**
     * Only submit and change calls are recorded, and both return true. The suggestion callbacks do
     * nothing.
     */
    private MaterialSearchView searchView() {
        MaterialSearchView view = new MaterialSearchView(RuntimeEnvironment.getApplication());
        view.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                submits.add(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                changes.add(query);
                return true;
            }

            @Override
            public void onSuggestionClick(String query) {
            }

            @Override
            public void onSuggestionsHidden() {
            }
        });
        return view;
    }

    @Test
    public void typingShowsClearButtonAndReportsEachNewQuery() {
        MaterialSearchView view = searchView();
        view.searchTextView.setText("ali");
        assertEquals(View.VISIBLE, view.clearButton.getVisibility());
        assertFalse(view.emptyState);
        // Setting the same text again adds no change event, so the recorded list is "ali" then "",
        // not "ali" twice.
        view.searchTextView.setText("ali");
        // Clearing the text hides the clear button with GONE and sets emptyState back to true.
        view.searchTextView.setText("");
        assertEquals(View.GONE, view.clearButton.getVisibility());
        assertTrue(view.emptyState);
        assertEquals(List.of("ali", ""), changes);
    }

    @Test
    public void editorActionSubmitsNonBlankQueryOnly() {
        MaterialSearchView view = searchView();
        // Whitespace-only text is not submitted, so "group" ends up as the only submit recorded.
        view.searchTextView.setText("  ");
        view.searchTextView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        view.searchTextView.setText("group");
        view.searchTextView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(List.of("group"), submits);
    }
}
