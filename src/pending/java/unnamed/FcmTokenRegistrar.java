package unnamed;

import java.util.HashMap;

/**
 * Registers an FCM push token for one account slot.
 */
public final class FcmTokenRegistrar {
    public final int accountIndex;
    public final ValueProvider requestProvider;

    public FcmTokenRegistrar(int accountIndex) {
        this.accountIndex = accountIndex;

        final class ApiRequestFactory extends Lambda implements Worker<HttpRequest<BaseResponse>> {
            @Override
            public Object create() {
                return new HttpRequest<>(FcmTokenRegistrar.this.accountIndex, BaseResponse.class);
            }

            public ApiRequestFactory() {
                super(0);
            }
        }

        // The request object is created lazily on first use and then reused for every call to
        // register.
        requestProvider = ArgumentChecks.lazy(new ApiRequestFactory());
    }

    public final void register(String fcmToken, ResponseCallback<BaseResponse> callBack) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "FCM");
        params.put("token", fcmToken);

        HttpRequest request = (HttpRequest) requestProvider.getValue();
        String url = ApiConfig.PNT_REGISTER_ADDRESS;
        // Method 1 is POST in Volley's numbering; params carry type FCM and the token.
        request.send(url, 1, params, null, callBack);
    }
}
