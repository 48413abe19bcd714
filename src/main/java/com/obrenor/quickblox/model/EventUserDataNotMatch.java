/*
 * Holds one user's identifiers, a single display name, photo, optional first and last name and
 * email, and a selection flag, and is passed between Android components as a Parcelable. Either
 * constructor fills the strings; the shorter one leaves first name, last name and email null.
 * writeToParcel writes seven strings and then the flag, and the Parcel constructor reads them back
 * in the same order. That order differs from EventUserData's, so a parcel written by one type
 * cannot be read as the other.
 */
package com.obrenor.quickblox.model;

import android.os.Parcel;
import android.os.Parcelable;

public class EventUserDataNotMatch implements Parcelable {

    private String id;

    private String quickbloxId;
    /**
     * Kept apart from quickbloxFirstName and quickbloxLastName; nothing here builds it from them
     * or keeps the three in step.
     */
    private String quickbloxName;
    private String quickbloxPhoto;
    private String quickbloxFirstName;
    private String quickbloxLastName;
    private String quickbloxEmail;

    private boolean isSelected;

    /**
     * Shorter form that leaves quickbloxFirstName, quickbloxLastName and quickbloxEmail null;
     * those nulls are written to and read back from the Parcel as null.
     */
    public EventUserDataNotMatch(String id, String quickbloxId, String quickbloxName, String quickbloxPhoto) {
        this.id = id;
        this.quickbloxId = quickbloxId;
        this.quickbloxName = quickbloxName;
        this.quickbloxPhoto = quickbloxPhoto;
    }

    /**
     * Full form that sets all seven strings; isSelected starts false in both constructors.
     */
    public EventUserDataNotMatch(String id, String quickbloxId, String quickbloxName, String quickbloxPhoto, String quickbloxFirstName, String quickbloxLastName, String quickbloxEmail) {
        this.id = id;
        this.quickbloxId = quickbloxId;
        this.quickbloxName = quickbloxName;
        this.quickbloxPhoto = quickbloxPhoto;
        this.quickbloxFirstName = quickbloxFirstName;
        this.quickbloxLastName = quickbloxLastName;
        this.quickbloxEmail = quickbloxEmail;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuickbloxId() {
        return quickbloxId;
    }

    public void setQuickbloxId(String quickbloxId) {
        this.quickbloxId = quickbloxId;
    }

    public String getQuickbloxName() {
        return quickbloxName;
    }

    public void setQuickbloxName(String quickbloxName) {
        this.quickbloxName = quickbloxName;
    }

    public String getQuickbloxPhoto() {
        return quickbloxPhoto;
    }

    public void setQuickbloxPhoto(String quickbloxPhoto) {
        this.quickbloxPhoto = quickbloxPhoto;
    }

    public String getQuickbloxFirstName() {
        return quickbloxFirstName;
    }

    public void setQuickbloxFirstName(String quickbloxFirstName) {
        this.quickbloxFirstName = quickbloxFirstName;
    }

    public String getQuickbloxLastName() {
        return quickbloxLastName;
    }

    public void setQuickbloxLastName(String quickbloxLastName) {
        this.quickbloxLastName = quickbloxLastName;
    }

    public String getQuickbloxEmail() {
        return quickbloxEmail;
    }

    public void setQuickbloxEmail(String quickbloxEmail) {
        this.quickbloxEmail = quickbloxEmail;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is id, quickbloxId, name, photo, first name, last name, email, then the
     * flag, and it must match the Parcel constructor below line for line.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.quickbloxId);
        dest.writeString(this.quickbloxName);
        dest.writeString(this.quickbloxPhoto);
        dest.writeString(this.quickbloxFirstName);
        dest.writeString(this.quickbloxLastName);
        dest.writeString(this.quickbloxEmail);
        // The flag goes out as one byte: 1 for true and 0 for false.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; any non-zero flag byte
     * becomes true.
     */
    protected EventUserDataNotMatch(Parcel in) {
        this.id = in.readString();
        this.quickbloxId = in.readString();
        this.quickbloxName = in.readString();
        this.quickbloxPhoto = in.readString();
        this.quickbloxFirstName = in.readString();
        this.quickbloxLastName = in.readString();
        this.quickbloxEmail = in.readString();
        this.isSelected = in.readByte() != 0;
    }

    /**
     * Static field Android uses to rebuild instances from a Parcel; newArray only allocates an
     * array of nulls.
     */
    public static final Creator<EventUserDataNotMatch> CREATOR = new Creator<EventUserDataNotMatch>() {
        @Override
        public EventUserDataNotMatch createFromParcel(Parcel source) {
            return new EventUserDataNotMatch(source);
        }

        @Override
        public EventUserDataNotMatch[] newArray(int size) {
            return new EventUserDataNotMatch[size];
        }
    };
}
