package unnamed;

public class SmsCodeEvent {
    public final String code;

    public SmsCodeEvent(String code) {
        this.code = code;
    }
}
