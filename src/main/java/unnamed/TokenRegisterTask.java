package unnamed;

/**
 * Sends an account's FCM token to the server again.
 */
public final class TokenRegisterTask implements Runnable {
    public final int accountIndex;
    public final String token;

    public TokenRegisterTask(int accountIndex, String token) {
        this.accountIndex = accountIndex;
        this.token = token;
    }

    @Override
    public void run() {
        FcmTokenManager.sendTokenToServer(accountIndex, token);
    }
}
