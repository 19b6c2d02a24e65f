package unnamed;

public class DefaultSuccessCallback extends SingletonSuccessCallback {

    /**
     * Adds no behavior; the result goes straight to the inherited onSuccess.
     */
    @Override
    public void onSuccess(Request2 t) {
        super.onSuccess(t);
    }
}
