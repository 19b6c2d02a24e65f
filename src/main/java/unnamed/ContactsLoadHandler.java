/*
 * Callback that adds loaded phone-book contacts, under a contacts header, to the group user search
 * list, then ends the controller's request.
 */
package unnamed;

import com.pelbenix.messenger.R;

import java.util.ArrayList;
import java.util.List;

public class ContactsLoadHandler implements ContactsController.ContactsCallback {
    public final GroupUserSearch controller;

    @Override
    public void onContactsLoaded(List<UserContact> phoneBookTemp) {
        // Drops the result unless this handler is still the one stored in controller.groupInfo, so
        // a superseded load inserts nothing.
        if (this != controller.groupInfo) {
            return;
        }

        if (phoneBookTemp.size() > 0) {
            final ArrayList<Object> objects = new ArrayList<>();

            objects.add(new TextOption(LocaleHelper.getString(R.string.contacts)));
            objects.addAll(phoneBookTemp);

            // The count includes the header row, so four contacts give 5.
            controller.pendingRemoteCount = objects.size();
            controller.view.onItemsInserted(objects, controller.pendingGroupCount);

        }
        // Runs even when no contacts came back.
        controller.finishRequest(100, true);
    }

    public ContactsLoadHandler(GroupUserSearch controller) {
        this.controller = controller;
    }
}
