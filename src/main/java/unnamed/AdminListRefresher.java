package unnamed;

/** On the UI thread after the admins load: shows them, reusing the adapter while it is attached. */
public final class AdminListRefresher implements Runnable {
    public final GroupAdminsFragment fragment;

    public AdminListRefresher(GroupAdminsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        GroupAdminsFragment f = fragment;
        if (f.getView() == null) {
            return;
        }
        if (f.adapter == null || f.binding.recyclerView.getAdapter() == null) {
            f.adapter = new GroupAdminAdapter(BaseFragment.accountId, f.getActivity(), f.items, f, GroupAdminAdapter.AdminMode.SET_ADMIN); // a row tap offers the removal (onItemInserted)
            f.binding.recyclerView.setAdapter(f.adapter);
        } else {
            f.adapter.updateItems(f.items);
        }
    }
}
