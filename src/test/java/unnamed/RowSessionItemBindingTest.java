/*
 * Inflates the session row layout under Robolectric and wraps it in RowSessionItemBinding. Setting
 * an ActiveSession must fill the four text views once the pending bindings run, and setting null
 * must empty them again.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;

import com.pelbenix.messenger.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class RowSessionItemBindingTest {

    /**
     * The AppCompat theme wrapper lets the layout inflate with AppCompat attributes. The binding
     * is built directly, with a null component and the detached root.
     */
    private RowSessionItemBinding bind() {
        View root = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)).inflate(R.layout.row_session_item, null, false);
        return new RowSessionItemBinding(null, root);
    }

    @Test
    public void showsTheSessionInItsTextViews() {
        RowSessionItemBinding binding = bind();
        ActiveSession session = new ActiveSession();
        session.title = "Messenger 7.0.4";
        session.device = "PIXEL , Android 14";
        session.ip = "10.0.0.2";
        session.lastAccess = "12:30";
        binding.setItem(session);
        // Bindings are deferred until executePendingBindings applies the item, so the texts are
        // read only after this call.
        binding.executePendingBindings();
        assertEquals("Messenger 7.0.4", binding.titleView.getText().toString());
        assertEquals("PIXEL , Android 14", binding.subtitleView.getText().toString());
        assertEquals("10.0.0.2", binding.detailView.getText().toString());
        assertEquals("12:30", binding.extraView.getText().toString());
    }

    @Test
    public void clearsTheTextsWhenTheSessionIsRemoved() {
        RowSessionItemBinding binding = bind();
        ActiveSession session = new ActiveSession();
        session.title = "old";
        binding.setItem(session);
        binding.executePendingBindings();
        // Rebinding to null after a real session must reset the title to an empty string rather
        // than keep "old".
        binding.setItem(null);
        binding.executePendingBindings();
        assertEquals("", binding.titleView.getText().toString());
    }
}
