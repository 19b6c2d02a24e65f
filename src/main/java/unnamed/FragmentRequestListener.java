/*
 * Response callback for a compose fragment request that ignores success and, on a 403 failure
 * while the fragment still has an activity, pops the back stack.
 */
package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;

public class FragmentRequestListener implements ApiClient.ResponseCallback {
   
   public final ComposeFragment.RequestHandler handler;

   public FragmentRequestListener(ComposeFragment.RequestHandler handler) {
      this.handler = handler;
   }

   @Override
   public void onFailure(ApiResult result) {
      if (result.code == 403 && this.handler.fragment.getActivity() != null) {
         // Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, so the entry with id 0 is removed
         // as well.
         this.handler.fragment.getActivity().getSupportFragmentManager().popBackStack(0, 1);
      }

   }

   @Override
   public void onSuccess(ApiResult result) {
   }
}
