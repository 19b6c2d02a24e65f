/*
 * Builds data-binding classes over freshly inflated layouts and checks the view references they
 * expose, how they handle the root and its tags, and that one executePendingBindings pass leaves
 * nothing pending.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import org.robolectric.RuntimeEnvironment;

import com.pelbenix.messenger.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class RowSettingsItemBindingImplTest {

    /**
     * Inflating with no parent returns the layout's own root, themed with AppCompat light, ready
     * to hand to a binding constructor.
     */
    private View inflate(int layout) {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        return LayoutInflater.from(context).inflate(layout, null, false);
    }

    @Test
    public void bindsIconAndTextOfTheSettingsRow() {
        View root = inflate(R.layout.row_settings_item);
        RowSettingsItemBindingImpl binding = new RowSettingsItemBindingImpl(null, root);
        assertNotNull(binding.icon);
        assertNotNull(binding.title);
        assertSame(root, binding.getRoot());
        // Construction leaves the root without a tag, yet DataBindingUtil.getBinding still maps
        // the root back to this same binding instance.
        assertNull(root.getTag());
        assertSame(binding, DataBindingUtil.getBinding(root));
        binding.executePendingBindings();
        assertFalse(binding.hasPendingBindings());
    }

    @Test
    public void notificationSettingsClearsTheTagsOfItsTaggedRows() {
        View root = inflate(R.layout.fragment_notification_settings);
        FragmentNotificationSettingsBinding binding = new FragmentNotificationSettingsBinding(null, root);
        assertNotNull(binding.topLayout);
        assertNotNull(binding.bottomLayout);
        // Each listed binding_N tag must no longer be findable anywhere under the root once the
        // binding has been built.
        for (int i : new int[]{1, 3, 4, 5, 7, 8, 9, 16}) {
            assertNull(root.findViewWithTag("binding_" + i));
        }
        // After one pass neither binding may report work left, so nothing schedules a second pass.
        binding.executePendingBindings();
        assertFalse(binding.hasPendingBindings());
    }
}
