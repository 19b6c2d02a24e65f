package unnamed;

/**
 * No upload URL is stored for the file's fingerprint, so it cannot be resumed.
 */
public class UploadNotFoundException extends Exception {
    public UploadNotFoundException(String message) {
        super(message);
    }
}
