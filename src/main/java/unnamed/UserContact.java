/*
 * Contact record filled either through the annotated fields during serialization or by the
 * constructors and chainable setters, each setter returning this. getAvatarUrl, getAvatarPath and
 * getAvatarThumb return names looked up in ContactsController by userId, not this object's avatar
 * fields. getDisplayName reads the stored mobile, falling back to AccountSession for the signed-in
 * user. The avatars object is created on demand when null.
 */
package unnamed;

import android.text.TextUtils;

import com.pelbenix.messenger.model.Avatars;

import java.io.Serializable;

/**
 * Serializable contact model whose fields are mapped to the JSON keys in the SerializedName
 * annotations.
 */
public class UserContact implements Serializable{
    /**
     * The id is read from "user_id" or, as alternates, "id" or "_id".
     */
    @SerializationOption
    @SerializedName(alternate = {"id" , "_id"} , value = "user_id")
    private int userId;
    /**
     * Starts as an empty string, unlike the other String fields, which stay null until set.
     */
    @SerializationOption
    @SerializedName("status")
    private String status = "";
    @SerializationOption
    @SerializedName("admin")
    private boolean admin;
    @SerializationOption
    @SerializedName("expire")
    private long expireTime;
    @SerializedName("username")
    @SerializationOption
    private String username;
    @SerializationOption
    @SerializedName("nickname")
    private String nickname;
    @SerializationOption
    @SerializedName("distance")
    private double distance;
    @SerializationOption
    @SerializedName("mobile")
    private String mobile;
    @SerializationOption
    @SerializedName("description")
    private String description;
    @SerializationOption
    @SerializedName("contact_nickname")
    private String contactNickname;
    @SerializationOption
    @SerializedName("avatars")
    private Avatars avatars;

    @SerializationOption
    @SerializedName("last_activity")
    private long lastActivity;

    public UserContact() {
    }

    /**
     * avatarThumb is stored as the large avatar and avatarPath as the medium one.
     */
    public UserContact(int userId, String nickname, String avatarPath, String avatarThumb){
        this.userId = userId;
        this.nickname = nickname;
        Avatars avatars = new Avatars();
        avatars.setLarge(avatarThumb);
        avatars.setMedium(avatarPath);
        this.avatars = avatars;
    }

    /**
     * displayName fills both nickname and contactNickname.
     */
    public UserContact(int userId, String displayName , String defaultUsername){
        this.userId = userId;
        this.nickname = displayName;
        this.contactNickname = displayName;
        this.username = defaultUsername;
    }

    public UserContact setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public UserContact setStatus(String status) {
        this.status = status;
        return this;
    }

    /**
     * A null avatars object is created first, so this works on a contact built without avatars.
     */
    public UserContact setAvatarMedium(String thumb){
        if (avatars == null)
            avatars = new Avatars();
        avatars.setMedium(thumb);
        return this;
    }

    public UserContact setUsername(String username) {
        this.username = username;
        return this;
    }

    public UserContact setUserId(int userId) {
        this.userId = userId;
        return this;
    }

    public Avatars getOrCreateAvatars() {
        if (avatars == null)
            avatars = new Avatars();
        return avatars;
    }

    public String getContactNickname() {
        return contactNickname;
    }

    public String getDescription() {
        return description;
    }

    public double getDistance() {
        return distance;
    }

    public long getExpireTime() {
        return expireTime;
    }

    /**
     * Returns null when avatars is null. Otherwise it returns the first name ContactsController
     * holds for this userId; the avatar fields are not read.
     */
    public String getAvatarUrl(int account_id){
        return avatars != null ?
                ContactsController.getInstance(account_id).getFirstName(userId) : null;
    }

    public long getLastActivity() {
        return lastActivity;
    }

    public String getAvatarPath(int account_id){
        return ContactsController.getInstance(account_id).getDisplayName(userId);
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * For the signed-in account's own user, an empty or null mobile falls back to the session's
     * mobile. For anyone else the stored mobile is returned as is, possibly null.
     */
    public String getDisplayName(int account_id){
        if(userId == AccountSession.getInstance(account_id).getUserId()){
            // user display name is going to be his mobile number.
            return TextUtils.isEmpty(mobile)
                    ? AccountSession.getInstance(account_id).getMobile()
                    : mobile;
        }else {
            return mobile;
        }
    }

    public String getStatus() {
        return status;
    }

    public String getAvatarThumb(int account_id){
        return avatars != null ?
                ContactsController.getInstance(account_id).getLastName(userId) : null;
    }

    public String getUsername() {
        // Returns "" whenever AppUtils.isNullOrEmpty rejects the username.
        return AppUtils.isNullOrEmpty(username) ? "" : username;
    }

    public int getUserId() {
        return userId;
    }

    /** The user's link, as the app's link resolver reads it: the username after the username link prefix. */
    public String getLink() {
        // Builds on getUsername, so an empty username yields the prefix alone.
        return AppConfig.getInstance().usernameLinkPrefix + getUsername();
    }

    public boolean isAdmin() {
        return admin;
    }


    public void setAvatars(Avatars avatars) {
        this.avatars = avatars;
    }

    public UserContact setContactNickname(String contactNickname){
        this.contactNickname = contactNickname;
        return this;
    }

    public UserContact setDescription(String description) {
        this.description = description;
        return this;
    }

    public UserContact setExpireTime(long expireTime){
        this.expireTime = expireTime;
        return this;
    }

    public UserContact setAvatarLarge(String path){
        if (avatars == null)
            avatars = new Avatars();
        avatars.setLarge(path);
        return this;
    }

    public UserContact setLastActivity(long lastActivity) {
        this.lastActivity = lastActivity;
        return this;
    }

    public UserContact setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    /**
     * One line for logs: user id, nickname, username and mobile.
     */
    public String getSummary() {
        // Unset fields print as "null", since string concatenation renders null that way.
        return userId + " , " + nickname + " , " + username + " , " + mobile;
    }
}
