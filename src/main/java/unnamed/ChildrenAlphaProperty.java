package unnamed;

import android.util.Property;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.pelbenix.messenger.R;

/**
 * A {@link Property} that sets the alpha value for each child of a {@link ViewGroup} and saves the value in a tag.
 */
public class ChildrenAlphaProperty extends Property<ViewGroup, Float> {
    public static final Property<ViewGroup, Float> CHILDREN_ALPHA = new ChildrenAlphaProperty("childrenAlpha");

    public ChildrenAlphaProperty(String name) {
        super(Float.class, name);
    }

    @Override
    @NonNull
    public Float get(@NonNull ViewGroup object) {
        // The tag holds the last value passed to set, not the children's current alpha.
        Float childrenAlpha = (Float) object.getTag(R.id.mtrl_internal_children_alpha_tag);
        if (childrenAlpha == null) {
            // A group that never had set called on it reports fully opaque.
            childrenAlpha = 1F;
        }
        return childrenAlpha;
    }

    @Override
    public void set(@NonNull ViewGroup object, @NonNull Float value) {
        // The tag is written before the children, so get reflects the value even when the group
        // has no children.
        object.setTag(R.id.mtrl_internal_children_alpha_tag, value);

        int count = object.getChildCount();
        // Only direct children are changed, and a child added later keeps its own alpha.
        for (int i = 0; i < count; i++) {
            object.getChildAt(i).setAlpha(value);
        }
    }
}
