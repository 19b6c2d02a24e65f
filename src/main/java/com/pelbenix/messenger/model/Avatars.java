/*
 * A Serializable pair of strings read from keys "512" and "128"; getFirstName returns the "512"
 * value and getLastName the "128" value.
 */
package com.pelbenix.messenger.model;

import java.io.Serializable;

import unnamed.SerializationOption;
import unnamed.SerializedName;

public class Avatars implements Serializable {
    @SerializationOption
    @SerializedName("512")
    private String large;
    @SerializationOption
    @SerializedName("128")
    private String medium;

    public String getFirstName() {
        return large;
    }

    public String getLastName() {
        return medium;
    }

    public void setLarge(String large) {
        this.large = large;
    }

    public void setMedium(String medium) {
        this.medium = medium;
    }
}
