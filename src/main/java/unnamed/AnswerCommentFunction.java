/*
 * Wraps ActivityFragment's commentAnswer as a two-argument function that shows the fragment's
 * loading state and sends the comment id and answer text to the comments answer endpoint.
 */
package unnamed;

import java.util.HashMap;

public final class AnswerCommentFunction extends ReflectedFieldRef implements kotlin.jvm.functions.Function2 {
    public AnswerCommentFunction(ActivityFragment fragment) {
        super(2, fragment, ActivityFragment.class, "commentAnswer", "commentAnswer(Ljava/lang/String;Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object first, Object second) {
        String p1 = (String) first;
        String p2 = (String) second;
        // Both arguments must be non-null strings, and the checks run before any loading state or
        // request starts.
        Preconditions2.checkParameterNotNull(p1, "p1");
        Preconditions2.checkParameterNotNull(p2, "p2");
        ActivityFragment fragment = (ActivityFragment) this.receiver;
        fragment.showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("id", p1);
        params.put("answer", p2);
        ApiClient client = new ApiClient(BaseFragment.accountId);
        // The callback gets the fragment and both values, so the reply is handled there; invoke
        // returns Unit at once without waiting for it.
        client.requestWithParams(ApiConfig.baseUrl + "/comments/answer.json", 1, params, (new AnswerCommentCallback(fragment, p1, p2)));
        return kotlin.Unit.INSTANCE;
    }
}
