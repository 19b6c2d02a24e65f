package unnamed;

public class UploadEvent2 {
    public String fileName;
    public boolean success;
    public String errorMessage;
}
