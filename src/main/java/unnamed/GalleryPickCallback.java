/*
 * After an image is saved in the preview, pops the child back stack and queues a GallerySignJob
 * for it as an avatar image on the current account's default job manager; failures are printed.
 */
package unnamed;

import com.birbit.android.jobqueue.JobManager;

public final class GalleryPickCallback implements ImagePreviewFragment.OnImageSaveListener {
    public final ChatState fragment;

    public GalleryPickCallback(ChatState fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void save(String path, String caption, boolean toCloud) {
        fragment.getChildFragmentManager().popBackStackImmediate();
        try {
            JobManager jobManager = JobManagerProvider.getInstance(BaseFragment.accountId).getJobManager(JobManagerProvider.getInstance(BaseFragment.accountId).defaultId);
            int accountId = BaseFragment.accountId;
            GallerySignRequest request = new GallerySignRequest();
            request.type = "image";
            request.path = path;
            request.caption = caption;
            request.isAvatar = true;
            // The upload id appends a comma and the account id to a generated id, so the id also
            // carries the account.
            request.uploadId = AvatarUploader.generateUploadId("GalleryJob") + "," + BaseFragment.accountId;
            jobManager.addJobInBackground(new GallerySignJob(accountId, request));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
