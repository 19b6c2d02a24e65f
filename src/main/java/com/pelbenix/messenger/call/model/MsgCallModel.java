/*
 * Builds a call description from a MessageModel whose msgData holds a JSON object, copying
 * connection details from "servers", routing fields and the "to" and "from" credentials into
 * public fields. The instance can then be turned back into a flat JSON string with toJson, or
 * passed between Android components as a Parcelable. The two outputs carry different subsets of
 * the fields. writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.pelbenix.messenger.call.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelbenix.messenger.model.MessageModel;

import org.json.JSONObject;

public class MsgCallModel implements Parcelable {

    /**
     * Parcelable requires this; the system rebuilds instances through the Parcel constructor below
     * and sizes arrays through newArray.
     */
    public static final Parcelable.Creator<MsgCallModel> CREATOR = new Parcelable.Creator() {
        @Override
        public MsgCallModel createFromParcel(Parcel parcel) {
            return new MsgCallModel(parcel);
        }

        @Override
        public MsgCallModel[] newArray(int size) {
            return new MsgCallModel[size];
        }
    };
    public String address;
    public String port;
    public String protocol;
    public String stun;
    public String deviceIdentifier;
    public String username;
    public String password;
    public String method;
    public String type;
    public String receiver;
    public String senderUsername;
    public String receiverUsername;
    public String fromUsername;
    public String fromPassword;
    public String status;
    public String topic;
    public String sender;
    /**
     * The message constructor never sets duration, so it stays 0 there; it is still written to the
     * Parcel and to toJson.
     */
    public long duration;
    public String uid;

    /**
     * Each key is copied only when present, so an absent key leaves its field null. Any failure is
     * caught and printed, such as msgData not parsing as JSON or "servers" not being an object.
     * Fields assigned before the failure keep their values and later ones stay null.
     */
    public MsgCallModel(MessageModel msg) {
        try {
            JSONObject jsObj = new JSONObject(msg.msgData);

            if (jsObj.has("deviceIdentifier"))
                deviceIdentifier = jsObj.getString("deviceIdentifier");
            if (jsObj.has("servers")) {
                JSONObject servers = jsObj.getJSONObject("servers");
                if (servers.has("address"))
                    address = servers.getString("address");
                if (servers.has("port"))
                    port = servers.getString("port");
                if (servers.has("protocol"))
                    protocol = servers.getString("protocol");
                if (servers.has("stun"))
                    stun = servers.getString("stun");
            }
            if (jsObj.has("method"))
                method = jsObj.getString("method");
            // A "topic" key in the JSON only gates the copy; the value stored comes from the
            // message's own topic field, not from the JSON.
            if (jsObj.has("topic"))
                topic = msg.topic;
            if (jsObj.has("type"))
                type = jsObj.getString("type");
            if (jsObj.has("receiver"))
                receiver = jsObj.getString("receiver");
            if (jsObj.has("sender"))
                sender = jsObj.getString("sender");
            if (jsObj.has("sender_username"))
                senderUsername = jsObj.getString("sender_username");
            if (jsObj.has("receiver_username"))
                receiverUsername = jsObj.getString("receiver_username");
            // optJSONObject returns null when "to" is not an object, so such a "to" is skipped
            // instead of throwing. A "to" object overrides the top-level name: with
            // {"receiver_username":"a","to":{"sip_username":"b"}} receiverUsername ends as "b".
            if (jsObj.has("to") && jsObj.optJSONObject("to") != null) {
                if (jsObj.getJSONObject("to").has("sip_username"))
                    receiverUsername = jsObj.getJSONObject("to").getString("sip_username");
                if (jsObj.getJSONObject("to").has("uid"))
                    uid = jsObj.getJSONObject("to").getString("uid");
                if (jsObj.getJSONObject("to").has("username"))
                    username = jsObj.getJSONObject("to").getString("username");
                if (jsObj.getJSONObject("to").has("password"))
                    password = jsObj.getJSONObject("to").getString("password");
            }

            // As with "to", each key under "from" is read only if present.
            if (jsObj.has("from")) {
                // from.sip_username likewise overrides a sender_username read above, and its
                // username and password go to separate from-fields, not to username and password.
                if (jsObj.getJSONObject("from").has("sip_username"))
                    senderUsername = jsObj.getJSONObject("from").getString("sip_username");
                if (jsObj.getJSONObject("from").has("username"))
                    fromUsername = jsObj.getJSONObject("from").getString("username");
                if (jsObj.getJSONObject("from").has("password"))
                    fromPassword = jsObj.getJSONObject("from").getString("password");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public String getMethod() {
        return method;
    }

    public String getPort() {
        return port;
    }

    public String getProtocol() {
        return protocol;
    }

    public String getPassword() {
        return password;
    }

    public String getReceiverUsername() {
        return receiverUsername;
    }

    public String getUsername() {
        return username;
    }

    public String getFromPassword() {
        return fromPassword;
    }

    public String getSenderUsername() {
        return senderUsername;
    }

    public String getFromUsername() {
        return fromUsername;
    }

    public String getAddress() {
        return address;
    }

    public String getStun() {
        return stun;
    }

    public String getTopic() {
        return topic;
    }

    /**
     * Builds a flat object in which the server fields sit at the top level rather than under
     * "servers". In org.json, put with a null value removes the key, so unset fields are left out
     * rather than written as null. Credentials, stun and the from-fields are not included. Returns
     * an empty string if building fails.
     */
    public String toJson() {

        try {
            JSONObject json = new JSONObject();
            json.put("topic", topic);
            json.put("deviceIdentifier", deviceIdentifier);
            json.put("method", method);
            json.put("type", type);
            json.put("duration", duration);
            json.put("sender", sender);
            json.put("receiver", receiver);
            json.put("address", address);
            json.put("port", port);
            json.put("protocol", protocol);
            json.put("sender_username", senderUsername);
            json.put("receiver_username", receiverUsername);
            json.put("status", status);
            json.put("uid", uid);

            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 14 values in a fixed order that the Parcel constructor reads back one for one, so a
     * new field has to be added at the same position in both. username, password, fromUsername,
     * fromPassword and stun are not written, so they arrive as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.senderUsername);
        dest.writeString(this.sender);
        dest.writeString(this.receiverUsername);
        dest.writeString(this.receiver);
        dest.writeString(this.address);
        dest.writeString(this.status);
        dest.writeString(this.method);
        dest.writeString(this.port);
        dest.writeString(this.protocol);
        // Parcel reads are positional with no field names, so the single long has to stay between
        // protocol and type on both sides.
        dest.writeLong(this.duration);
        dest.writeString(this.type);
        dest.writeString(this.topic);
        dest.writeString(this.deviceIdentifier);
        dest.writeString(this.uid);
    }

    /**
     * Reads the values in exactly the order writeToParcel wrote them.
     */
    public MsgCallModel(Parcel in) {
        this.senderUsername = in.readString();
        this.sender = in.readString();
        this.receiverUsername = in.readString();
        this.receiver = in.readString();
        this.address = in.readString();
        this.status = in.readString();
        this.method = in.readString();
        this.port = in.readString();
        this.protocol = in.readString();
        this.duration = in.readLong();
        this.type = in.readString();
        this.topic = in.readString();
        this.deviceIdentifier = in.readString();
        this.uid = in.readString();
    }
}
