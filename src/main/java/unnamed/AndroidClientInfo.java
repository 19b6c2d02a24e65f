/*
 * Immutable value holder for twelve device, build and locale fields of an Android client, read
 * back through the getters that ClientInfo declares. The constructor stores each argument as
 * given. equals, hashCode and toString walk the fields in the same fixed order, from sdkVersion to
 * applicationBuild. Any field may be null: equals and hashCode treat null as a value of its own
 * rather than failing, so two instances built from the same arguments compare equal and hash
 * alike.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class AndroidClientInfo extends ClientInfo
{
    /**
     * Boxed Integer rather than int, so a missing SDK level can be held as null.
     */
    public final Integer sdkVersion;
    public final String model;
    public final String hardware;
    public final String device;
    public final String product;
    public final String osBuild;

    public final String manufacturer;
    public final String fingerprint;
    public final String locale;
    public final String country;
    public final String mccMnc;
    public final String applicationBuild;
    @Override
    @Nullable
    public String getApplicationBuild() {
        return this.applicationBuild;
    }

    @Override
    @Nullable
    public String getCountry() {
       return this.country;
    }

    @Override
    @Nullable
    public String getDevice() {
        return this.device;
    }

    @Override
    @Nullable
    public String getFingerprint() {
        return this.fingerprint;
    }

    @Override
    @Nullable
    public String getHardware() {
        return this.hardware;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof ClientInfo) {
            ClientInfo info = (ClientInfo) other;
            return (this.sdkVersion == null ? info.getSdkVersion() == null : this.sdkVersion.equals(info.getSdkVersion()))
                    && (this.model == null ? info.getModel() == null : this.model.equals(info.getModel()))
                    && (this.hardware == null ? info.getHardware() == null : this.hardware.equals(info.getHardware()))
                    && (this.device == null ? info.getDevice() == null : this.device.equals(info.getDevice()))
                    && (this.product == null ? info.getProduct() == null : this.product.equals(info.getProduct()))
                    && (this.osBuild == null ? info.getOsBuild() == null : this.osBuild.equals(info.getOsBuild()))
                    && (this.manufacturer == null ? info.getManufacturer() == null : this.manufacturer.equals(info.getManufacturer()))
                    && (this.fingerprint == null ? info.getFingerprint() == null : this.fingerprint.equals(info.getFingerprint()))
                    && (this.locale == null ? info.getLocale() == null : this.locale.equals(info.getLocale()))
                    && (this.country == null ? info.getCountry() == null : this.country.equals(info.getCountry()))
                    && (this.mccMnc == null ? info.getMccMnc() == null : this.mccMnc.equals(info.getMccMnc()))
                    && (this.applicationBuild == null ? info.getApplicationBuild() == null : this.applicationBuild.equals(info.getApplicationBuild()));
        }
        return false;
    }

    @Override
    @Nullable
    public String getLocale() {
        return this.locale;
    }

    @Override
    @Nullable
    public String getManufacturer() {
        return this.manufacturer;
    }

    @Override
    @Nullable
    public String getMccMnc() {
        return this.mccMnc;
    }

    @Override
    public int hashCode() {
        int result = ((this.sdkVersion == null ? 0 : this.sdkVersion.hashCode()) ^ 1000003) * 1000003;
        result = (result ^ (this.model == null ? 0 : this.model.hashCode())) * 1000003;
        result = (result ^ (this.hardware == null ? 0 : this.hardware.hashCode())) * 1000003;
        result = (result ^ (this.device == null ? 0 : this.device.hashCode())) * 1000003;
        result = (result ^ (this.product == null ? 0 : this.product.hashCode())) * 1000003;
        result = (result ^ (this.osBuild == null ? 0 : this.osBuild.hashCode())) * 1000003;
        result = (result ^ (this.manufacturer == null ? 0 : this.manufacturer.hashCode())) * 1000003;
        result = (result ^ (this.fingerprint == null ? 0 : this.fingerprint.hashCode())) * 1000003;
        result = (result ^ (this.locale == null ? 0 : this.locale.hashCode())) * 1000003;
        result = (result ^ (this.country == null ? 0 : this.country.hashCode())) * 1000003;
        result = (result ^ (this.mccMnc == null ? 0 : this.mccMnc.hashCode())) * 1000003;
        return result ^ (this.applicationBuild == null ? 0 : this.applicationBuild.hashCode());
    }

    @Override
    @Nullable
    public String getModel() {
        return this.model;
    }

    @Override
    @Nullable
    public String getOsBuild() {
        return this.osBuild;
    }

    @Override
    @Nullable
    public String getProduct() {
        return this.product;
    }

    @Override
    @Nullable
    public Integer getSdkVersion() {
        return this.sdkVersion;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("AndroidClientInfo{sdkVersion=");
        builder.append(this.sdkVersion);
        builder.append(", model=");
        builder.append(this.model);
        builder.append(", hardware=");
        builder.append(this.hardware);
        builder.append(", device=");
        builder.append(this.device);
        builder.append(", product=");
        builder.append(this.product);
        builder.append(", osBuild=");
        builder.append(this.osBuild);
        builder.append(", manufacturer=");
        builder.append(this.manufacturer);
        builder.append(", fingerprint=");
        builder.append(this.fingerprint);
        builder.append(", locale=");
        builder.append(this.locale);
        builder.append(", country=");
        builder.append(this.country);
        builder.append(", mccMnc=");
        builder.append(this.mccMnc);
        builder.append(", applicationBuild=");
        builder.append(this.applicationBuild);
        builder.append("}");
        return builder.toString();
    }

    /**
     * Assigns each value argument to its field unchanged, with no null checks.
     */
    public AndroidClientInfo(Integer sdkVersion, String model, String hardware, String device, String product, String osBuild, String manufacturer, String fingerprint, String locale, String country, String mccMnc, String applicationBuild, AndroidClientInfoBuilder builder) {
        this.sdkVersion = sdkVersion;
        this.model = model;
        this.hardware = hardware;
        this.device = device;
        this.product = product;
        this.osBuild = osBuild;
        this.manufacturer = manufacturer;
        this.fingerprint = fingerprint;
        this.locale = locale;
        this.country = country;
        this.mccMnc = mccMnc;
        this.applicationBuild = applicationBuild;
    }


}
