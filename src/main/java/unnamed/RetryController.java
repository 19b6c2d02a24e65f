/*
 * Acts only while still the controller's searchCallback with a view attached: starts a refresh
 * unless request 400 is pending, resets pendingTextCount to -1 and finishes request 300.
 */
package unnamed;

public class RetryController implements GroupUserSearch.SearchCallback {
    public final GroupUserSearch controller;
    @Override public void onSearchFinished() {
        if(this == this.controller.searchCallback) {
            if(this.controller.view == null) return;
            if(!this.controller.pendingRequests.contains(400)){
                this.controller.view.onRefreshStart();
            }
            this.controller.pendingTextCount = -1;
            this.controller.finishRequest(300, true);
        }
    }
    public RetryController(GroupUserSearch controller) {
        this.controller = controller;
    }
}
