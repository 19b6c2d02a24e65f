package unnamed;

import java.util.List;

/** On the UI thread: the loaded contacts or the search results replace the admin picker's members. */
public final class MembersReplacedTask implements Runnable {
    public final GroupAdminFragment fragment;
    public final List elements;

    public MembersReplacedTask(GroupAdminFragment fragment, List elements) {
        this.fragment = fragment;
        this.elements = elements;
    }

    @Override
    public void run() {
        GroupAdminFragment f = fragment;
        f.members.clear();
        f.members.addAll(elements);
        new MembersLoadedTask(f).run();
    }
}
