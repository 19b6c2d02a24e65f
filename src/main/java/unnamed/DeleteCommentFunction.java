/*
 * A bound Kotlin function reference to ActivityFragment.deleteComment. Invoking it with a comment
 * id shows the fragment's loading state and issues an API request to that comment's JSON URL. The
 * request's callback receives both the fragment and the id.
 */
package unnamed;

public final class DeleteCommentFunction
        extends ReflectedFieldRef
        implements kotlin.jvm.functions.Function1 {
    public DeleteCommentFunction(ActivityFragment activityFragment) {
        super(1, activityFragment,
                ActivityFragment.class,
                "deleteComment",
                "deleteComment(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object arg) {
        // The argument must be a non-null String; otherwise the cast or the precondition check
        // throws.
        String p1 = (String) arg;
        Preconditions2.checkNotNull(p1, "p1");
        ActivityFragment fragment = (ActivityFragment) receiver;
        String tag = ActivityFragment.TAG;
        fragment.showLoading();
        new ApiClient(BaseFragment.accountId).request(
                ApiConfig.baseUrl + "/comments/" + p1 + ".json",
                3, new DeleteCommentCallback(fragment, p1));
        return KotlinUnit.INSTANCE;
    }
}
