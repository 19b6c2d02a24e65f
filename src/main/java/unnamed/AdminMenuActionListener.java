/*
 * Handles action-bar clicks for a GroupAdminsFragment. Id -1 closes its admin dialogs. Id 1 opens
 * the set-admin screen through the parent fragment that hosts it and passes on the host's type: a
 * ComposeFragment parent opens the screen itself, while a ChatState parent is given a new
 * GroupAdminFragment.
 */
package unnamed;

import android.os.Bundle;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBar;

public class AdminMenuActionListener extends ActionBar.ActionBarMenuOnItemClick {
    /**
     * Host fragment; its type and its parent fragment decide what id 1 does.
     */
    public final GroupAdminsFragment hostFragment;
    
    public AdminMenuActionListener(GroupAdminsFragment main) {
        this.hostFragment = main;
    }

    @Override
    public void onItemClick(int id) {
        GroupAdminsFragment parentRef = this.hostFragment;
        GroupAdminsFragment otherRef;
        
        if (id != -1) {
            // Ids other than -1 and 1 are ignored, and id 1 does nothing without a parent
            // fragment, since both branches below open the screen through it.
            if (id != 1 || parentRef.getParentFragment() == null) {
                return;
            }
            
            if (parentRef.getParentFragment() instanceof ComposeFragment) {
                ComposeFragment composeFrag = (ComposeFragment) parentRef.getParentFragment();
                otherRef = this.hostFragment;
                int type = otherRef.type;
                ChatroomManager.getInstance(BaseFragment.accountId);
                composeFrag.openSetAdmin(type);
                
                return;
            }
            
            if (parentRef.getParentFragment() instanceof ChatState) {
                ChatState chatFrag = (ChatState) parentRef.getParentFragment();
                otherRef = this.hostFragment;
                int type = otherRef.type;
                ChatroomManager manager = ChatroomManager.getInstance(BaseFragment.accountId);
                // Only the ChatState path clears this flag before showing the new screen.
                manager.pendingChanges = false;
                GroupAdminFragment setAdminFragment = new GroupAdminFragment();
                Bundle bundle = new Bundle();
                // The host's type reaches the new fragment only through this "type" argument.
                bundle.putInt("type", type);
                setAdminFragment.setArguments(bundle);
                chatFrag.showFragment(setAdminFragment, "SetAdminFragment");
            }
            
            // A parent of any other class leaves the click unhandled.
            return;
        }
        
        // Reached only for id -1.
        parentRef.closeAdminDialogs();
    }
}
