/*
 * Abstract value type with one getter per field, whose values a subclass supplies. getSdkVersion
 * returns a boxed Integer, so unlike a primitive it can be null.
 */
package unnamed;

/**
 * Device and app details sent with log requests.
 */
public abstract class ClientInfo {
    public abstract Integer getSdkVersion();

    public abstract String getModel();

    public abstract String getHardware();

    public abstract String getDevice();

    public abstract String getProduct();

    public abstract String getOsBuild();

    public abstract String getManufacturer();

    public abstract String getFingerprint();

    public abstract String getLocale();

    public abstract String getCountry();

    public abstract String getMccMnc();

    public abstract String getApplicationBuild();
}
