/*
 * Plain holder of eleven flags: one overall flag and one for each kind of content, from text to
 * link. setAll overwrites all eleven at once.
 */
package unnamed;

public class ChatPermissions {
    public boolean all;
    public boolean text;
    public boolean image;
    public boolean video;
    public boolean audio;
    public boolean file;
    public boolean gif;
    public boolean sticker;
    public boolean location;
    public boolean contact;
    public boolean link;

    /**
     * Arguments map one-to-one in field order; no flag is derived from another, so passing all as
     * true leaves the others as given.
     */
    public void setAll(boolean all, boolean text, boolean image, boolean video, boolean audio, boolean file,
                       boolean gif, boolean sticker, boolean location, boolean contact, boolean link) {
        this.all = all;
        this.text = text;
        this.image = image;
        this.video = video;
        this.audio = audio;
        this.file = file;
        this.gif = gif;
        this.sticker = sticker;
        this.location = location;
        this.contact = contact;
        this.link = link;
    }
}
