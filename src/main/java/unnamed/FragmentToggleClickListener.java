/*
 * Calls setExpanded(false, true) on the activity of the given profile avatar holder whenever the
 * listened view is clicked; the holder is the only state kept.
 */
package unnamed;

import android.view.View;

public final class FragmentToggleClickListener implements android.view.View.OnClickListener {
                            public final ProfileAvatarHolder fragment;
                            @Override
                            public final void onClick(android.view.View view) {
                                fragment.activity.setExpanded(false, true);
                            }
                            public FragmentToggleClickListener(ProfileAvatarHolder fragment) {
                                this.fragment = fragment;
                            }
                        }
