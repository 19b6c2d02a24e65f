package unnamed;

/** Body of a msgLocation message: the position and, for live location, when sharing ends (-2 once stopped). */
public class LocationData {
    @SerializationOption
    @SerializedName("lat")
    private double latitude;
    @SerializationOption
    @SerializedName("long")
    private double longitude;
    @SerializationOption
    @SerializedName("expireTime")
    private long expireTime;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }
}
