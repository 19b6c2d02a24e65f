package unnamed;

/**
 * Kind of uploaded media; the type string goes to the server in the upload metadata.
 */
public enum UploadType {
    TypeMessageImages("image"),
    TypeMessageVideos("video"),
    TypeMessageAudios("audio"),
    TypeMessageFiles("file"),
    TypeMessageVoices("voice");

    public final String type;

    UploadType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
