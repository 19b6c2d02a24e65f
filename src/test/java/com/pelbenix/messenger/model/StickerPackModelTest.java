/*
 * Round-trips a StickerPackModel that holds one sticker through a Parcel. It checks that the id,
 * the name, the emoji and the nested file name reached through getSize256 all survive, so the
 * nested sticker objects are written and read back as well.
 */
package com.pelbenix.messenger.model;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.StickerItem;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StickerPackModelTest {

    @Test
    public void survivesAParcelRoundTrip() {
        StickerPackModel pack = new StickerPackModel();
        pack.setId(5);
        pack.setName("cats");
        StickerItem sticker = new StickerItem();
        sticker.setEmoji("🐱");
        // The second QualityImageStickers is the one read back through getSize256 below; the null
        // second argument of FileSticker leaves that slot empty.
        sticker.setFile(new FileSticker(new SizeImageStickers(
                new QualityImageStickers("s128.webp"), new QualityImageStickers("s256.webp")), null));
        // The sticker is added through getStickerItems but read back through getStickers.
        pack.getStickerItems().add(sticker);
        Parcel parcel = Parcel.obtain();
        pack.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        StickerPackModel copy = StickerPackModel.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(5, copy.getId());
        assertEquals("cats", copy.getName());
        assertEquals(1, copy.getStickers().size());
        assertEquals("🐱", copy.getStickers().get(0).getEmoji());
        assertEquals("s256.webp", copy.getStickers().get(0).getFile().getStaticSticker().getSize256().getWebp());
    }
}
