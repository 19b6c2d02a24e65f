/*
 * Registers an FCM push token with the server for one account slot. The HTTP request helper is
 * built through a Kotlin lazy on the first register call and reused after that.
 */
package unnamed;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FcmTokenRegistrar {
    public final int accountIndex;
    public final Lazy requestProvider;

    public FcmTokenRegistrar(int accountIndex) {
        this.accountIndex = accountIndex;

        // Zero-argument factory for the lazy; the arity 0 passed to Lambda matches Function0.
        final class ApiRequestFactory extends Lambda<HttpRequest<BaseResponse>> implements Function0<HttpRequest<BaseResponse>> {
            @Override
            public HttpRequest<BaseResponse> invoke() {
                return new HttpRequest<>(FcmTokenRegistrar.this.accountIndex, BaseResponse.class);
            }

            public ApiRequestFactory() {
                super(0);
            }
        }

        requestProvider = LazyKt.lazy(new ApiRequestFactory());
    }

    public final void register(String fcmToken, ListenerRegistry<BaseResponse> callBack) {
        HashMap<String, Object> params = new HashMap<>();
        // Parameters sent are the fixed type "FCM" and the token itself.
        params.put("type", "FCM");
        params.put("token", fcmToken);

        // The first call here creates the request for this account index, and later calls get the
        // same instance.
        HttpRequest request = (HttpRequest) requestProvider.getValue();
        String url = ApiConfig.PNT_REGISTER_ADDRESS;
        request.send(url, 1, params, null, callBack);
    }
}
