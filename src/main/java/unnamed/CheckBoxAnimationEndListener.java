package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.pelbenix.messenger.gallery_picker.components.CheckBox;

/**
 * Clears the check box's animation state when an animation ends.
 */
public class CheckBoxAnimationEndListener extends AnimatorListenerAdapter
{
	public final CheckBox checkBox;

	public CheckBoxAnimationEndListener(CheckBox checkBox)
	{
		this.checkBox = checkBox;
	}

	@Override
	public void onAnimationEnd(Animator animator2)
	{
		// Clears the field only if it still holds this animator, so a newer animation started
		// since is kept.
		if (animator2.equals(checkBox.checkAnimator))
		{
			checkBox.checkAnimator = null;
		}
		// The checked text is kept only while the box is still checked.
		if (!checkBox.checked)
		{
			checkBox.checkedText = null;
		}

	}
}
