package unnamed;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelbenix.messenger.R;
import com.pelbenix.messenger.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;

/** A chat photo opened from the chat's shared media loads in full from the server into the viewer, and a swipe shows the chat's next photo. */
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real image decoding
@Config(instrumentedPackages = "unnamed.photoviewersocialtest") // a sandbox of its own, so ApiConfig loads after this class's server starts
public class PhotoViewerSocialTest extends SocialStart {
    @Test
    public void viewerLoadsThePhotoAndSwipesToTheNext() throws Exception {
        String replyA = login("15550611", "Ann");
        JsonObject a = data(replyA), b = data(login("15550612", "Bob"));
        MainActivity activity = start(replyA);
        for (int colour : new int[]{Color.RED, Color.BLUE}) {
            Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            photo.eraseColor(colour);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            photo.compress(Bitmap.CompressFormat.PNG, 100, png);
            String url = upload(b.get("token").getAsString(), png.toByteArray());
            say(b, "u/" + a.get("userId").getAsInt() + "/" + b.get("userId").getAsInt(), "msgImage",
                    "{\"path\":\"" + url + "\",\"filename\":\"p.png\",\"extension\":\"png\",\"width\":40,\"height\":30,\"filesize\":" + png.size() + "}");
        }
        await("A stores both photos", () -> ChatDatabase.getInstance(0).getMediaMessages(SharedMediaSocialTest.chatOf("msgImage")).size() == 2);

        ChatState profile = profile(openChat(activity, SharedMediaSocialTest.chatOf("msgImage"))); // the chat from the list; its header opens Bob's profile
        ChatMediaFragment media = tapRow(profile, profile.actionRowA, ChatMediaFragment.class.getSimpleName()); // the profile's shared media row
        SharedMediaSocialTest.layout(media.getView());
        MediaListFragment photos = media.pagerAdapter.fragments.get(0);
        await("the photo is listed", () -> photos.adapter.items.size() > 0);
        SharedMediaSocialTest.layout(photos.binding.recyclerView);
        photos.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        MediaViewerFragment viewer = (MediaViewerFragment) media.getChildFragmentManager().findFragmentByTag(MediaViewerFragment.TAG);
        assertEquals(Color.BLUE, shownColour(viewer, 0)); // the list shows the newest first
        viewer.binding.viewPager.beginFakeDrag(); // a finger's swipe to the next page
        viewer.binding.viewPager.fakeDragBy(-300);
        viewer.binding.viewPager.endFakeDrag();
        assertEquals(Color.RED, shownColour(viewer, 1));
        assertEquals(LocaleHelper.format(R.string.PagedSlash, 2, 2), viewer.actionBar.getTitleTextView().getText().toString());
    }

    /** Waits for the viewer's page at the position to show its photo loaded in full; returns the photo's colour. */
    static int shownColour(MediaViewerFragment viewer, int position) throws InterruptedException {
        await("the viewer shows photo " + position, () -> {
            SharedMediaSocialTest.layout(viewer.getView());
            RecyclerView.ViewHolder page = ((RecyclerView) viewer.binding.viewPager.getChildAt(0)).findViewHolderForAdapterPosition(position);
            return page != null && ((MediaPagerAdapter.ImageViewHolder) page).imageView.getDrawable() instanceof BitmapDrawable;
        });
        MediaPagerAdapter.ImageViewHolder page = (MediaPagerAdapter.ImageViewHolder) ((RecyclerView) viewer.binding.viewPager.getChildAt(0)).findViewHolderForAdapterPosition(position);
        Bitmap shown = ((BitmapDrawable) page.imageView.getDrawable()).getBitmap();
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
    }
}
