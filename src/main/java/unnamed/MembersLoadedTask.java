package unnamed;

/** On the UI thread after the contacts load: shows the members in the admin picker's list. */
public final class MembersLoadedTask implements Runnable {
    public final GroupAdminFragment fragment;

    public MembersLoadedTask(GroupAdminFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        GroupAdminFragment f = fragment;
        if (f.getView() == null) {
            return;
        }
        if (f.adapter != null && f.binding.recyclerView.getAdapter() != null) {
            f.adapter.updateItems(f.members);
        } else {
            f.adapter = new GroupAdminAdapter(BaseFragment.accountId, f.getActivity(), f.members, f, GroupAdminAdapter.AdminMode.SHOW_ADMIN);
            f.binding.recyclerView.setAdapter(f.adapter);
        }
    }
}
