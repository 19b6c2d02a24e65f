/*
 * Walks each layout id keyed in DataBinderMapperImpl.resourceToLayoutIndex, inflates it through
 * DataBindingUtil and runs its pending bindings. It then checks by reflection that no instance
 * view or binding field is null. The walk runs once in the default configuration and once in
 * landscape. It collects every failure instead of stopping at the first, and the test fails with
 * the whole list.
 */
package com.pelbenix.messenger;

import static org.junit.Assert.assertTrue;

import android.content.res.XmlResourceParser;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/** Every layout the mapper maps inflates through DataBindingUtil into its binding, every view field bound. */
@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    @Test
    public void everyMappedLayoutInflatesAndBinds() {
        List<String> failures = new ArrayList<>();
        walk(failures, "");
        RuntimeEnvironment.setQualifiers("+land"); // the layout-land variants
        walk(failures, "land ");
        assertTrue(failures.size() + " failed:\n" + String.join("\n", failures), failures.isEmpty());
    }

    private static void walk(List<String> failures, String config) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).get();
        activity.setTheme(R.style.AppTheme); // the manifest's application theme, as the screens have it
        LayoutInflater inflater = activity.getLayoutInflater();
        for (int i = 0; i < DataBinderMapperImpl.resourceToLayoutIndex.size(); i++) {
            int layoutId = DataBinderMapperImpl.resourceToLayoutIndex.keyAt(i);
            String name = config + activity.getResources().getResourceEntryName(layoutId);
            try {
                XmlResourceParser xml = activity.getResources().getLayout(layoutId);
                // Skips to the root element so that its tag name can be read.
                while (xml.next() != XmlPullParser.START_TAG) { }
                boolean merge = "merge".equals(xml.getName()); // its views bind once added to a parent
                // A merge root needs a parent and attachToParent set to true to inflate; other
                // layouts inflate unattached.
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, merge ? new FrameLayout(activity) : null, merge);
                if (binding == null) { failures.add(name + ": no binding"); continue; }
                binding.executePendingBindings();
                // Climbs from the generated class up to ViewDataBinding but not into it, because
                // view fields may be declared in an abstract parent binding, and ViewDataBinding's
                // own fields are not the layout's.
                for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
                    for (Field f : c.getDeclaredFields()) {
                        boolean viewField = View.class.isAssignableFrom(f.getType()) || ViewDataBinding.class.isAssignableFrom(f.getType());
                        // Static fields, such as an id table, belong to no inflated layout.
                        if (viewField && !Modifier.isStatic(f.getModifiers())) {
                            f.setAccessible(true);
                            if (f.get(binding) == null) failures.add(name + ": " + c.getSimpleName() + "." + f.getName() + " unbound");
                        }
                    }
                }
            } catch (Throwable t) {
                // Also reports the innermost cause, since inflation errors may arrive wrapped;
                // catching Throwable lets the walk go on to the next layout.
                Throwable cause = t;
                while (cause.getCause() != null) cause = cause.getCause();
                failures.add(name + ": " + t + (cause != t ? " <- " + cause : ""));
            }
        }
    }
}
