package unnamed;

import android.content.Context;

public final class ProviderFactory implements Provider {
    public final Provider<Context> contextProvider;
    public final Provider<Clock> keyProvider;
    public final Provider<Clock> clockProvider;

    @Override
    public Object get() {
        // Each call builds a new bundle and reads all three providers in argument order.
        return new StorageBundle(this.contextProvider.get(), this.keyProvider.get(), this.clockProvider.get());
    }

    public ProviderFactory(Provider<Context> provider, Provider<Clock> provider2, Provider<Clock> provider3) {
        this.contextProvider = provider;
        this.keyProvider = provider2;
        this.clockProvider = provider3;
    }
}
