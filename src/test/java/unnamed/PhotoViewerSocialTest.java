package unnamed;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelbenix.messenger.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;

/** lib-glide: a chat photo opened from the chat's shared media loads in full from the server into the viewer. */
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real image decoding
@Config(instrumentedPackages = "unnamed.photoviewersocialtest") // a sandbox of its own, so ApiConfig loads after this class's server starts
public class PhotoViewerSocialTest extends SocialStart {
    @Test
    public void viewerLoadsTheFullPhotoFromTheServer() throws Exception {
        String replyA = login("15550611", "Ann");
        JsonObject a = data(replyA), b = data(login("15550612", "Bob"));
        Bitmap red = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        red.compress(Bitmap.CompressFormat.PNG, 100, png);
        String url = upload(b.get("token").getAsString(), png.toByteArray());
        MainActivity activity = start(replyA);
        say(b, "u/" + a.get("userId").getAsInt() + "/" + b.get("userId").getAsInt(), "msgImage",
                "{\"path\":\"" + url + "\",\"filename\":\"p1.png\",\"extension\":\"png\",\"width\":40,\"height\":30,\"filesize\":" + png.size() + "}");
        await("A stores the photo", () -> SharedMediaSocialTest.chatOf("msgImage") > 0);

        ChatListFragment list = (ChatListFragment) activity.getSupportFragmentManager().findFragmentByTag(ChatListFragment.class.getSimpleName());
        await("the chat is listed", () -> list.chatAdapter.getItemCount() == 1);
        ChatListTestBase.row(list, 0).performClick(); // the chat opens; its profile leads to the shared media
        await("the chat opens", () -> ChatroomManager.getInstance(0).currentChatroomId == SharedMediaSocialTest.chatOf("msgImage"));
        ChatMediaFragment media = ChatMediaFragment.newInstance(SharedMediaSocialTest.chatOf("msgImage"), 0); // as the chat's profile opens its shared media
        activity.addFragment(android.R.id.content, media, ChatMediaFragment.class.getSimpleName());
        ShadowLooper.idleMainLooper();
        SharedMediaSocialTest.layout(media.getView());
        MediaListFragment photos = media.pagerAdapter.fragments.get(0);
        await("the photo is listed", () -> photos.adapter.items.size() > 0);
        SharedMediaSocialTest.layout(photos.binding.recyclerView);
        photos.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        MediaViewerFragment viewer = (MediaViewerFragment) media.getChildFragmentManager().findFragmentByTag(MediaViewerFragment.TAG);
        await("the viewer shows the photo", () -> {
            SharedMediaSocialTest.layout(viewer.getView());
            RecyclerView.ViewHolder page = ((RecyclerView) viewer.binding.viewPager.getChildAt(0)).findViewHolderForAdapterPosition(0);
            return page != null && ((MediaPagerAdapter.ImageViewHolder) page).imageView.getDrawable() instanceof BitmapDrawable;
        });
        MediaPagerAdapter.ImageViewHolder page = (MediaPagerAdapter.ImageViewHolder) ((RecyclerView) viewer.binding.viewPager.getChildAt(0)).findViewHolderForAdapterPosition(0);
        Bitmap shown = ((BitmapDrawable) page.imageView.getDrawable()).getBitmap();
        assertEquals(Color.RED, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }
}
