/*
 * Carries one user's identifiers, first and last name, photo and email, plus a selection flag, and
 * can be passed between Android components as a Parcelable. writeToParcel writes the six strings
 * and then the flag in a fixed order. The protected Parcel constructor, reached through CREATOR,
 * reads them back in that same order, so the two must always change together.
 */
package com.obrenor.quickblox.model;

import android.os.Parcel;
import android.os.Parcelable;

public class EventUserData implements Parcelable {

    private String databaseId;
    private String quickbloxId;
    private String quickbloxFirstName;
    private String quickbloxLastName;
    private String quickbloxPhoto;
    private String quickbloxEmail;

    /**
     * Selection state kept next to the user data; it is parcelled too, so it survives being passed
     * through a Parcel.
     */
    private boolean isSelected;

    /**
     * Leaves every string field null and isSelected false, for filling in through the setters.
     */
    public EventUserData() {
    }

    /**
     * Sets the six string fields; isSelected starts false.
     */
    public EventUserData(String databaseId, String quickbloxId, String quickbloxFirstName, String quickbloxLastName, String quickbloxPhoto, String quickbloxEmail) {
        this.databaseId = databaseId;
        this.quickbloxId = quickbloxId;
        this.quickbloxFirstName = quickbloxFirstName;
        this.quickbloxLastName = quickbloxLastName;
        this.quickbloxPhoto = quickbloxPhoto;
        this.quickbloxEmail = quickbloxEmail;
    }

    public String getDatabaseId() {
        return databaseId;
    }

    public void setDatabaseId(String databaseId) {
        this.databaseId = databaseId;
    }

    public String getQuickbloxId() {
        return quickbloxId;
    }

    public void setQuickbloxId(String quickbloxId) {
        this.quickbloxId = quickbloxId;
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

    public String getQuickbloxPhoto() {
        return quickbloxPhoto;
    }

    public void setQuickbloxPhoto(String quickbloxPhoto) {
        this.quickbloxPhoto = quickbloxPhoto;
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
     * The write order here must match the read order in the Parcel constructor exactly; swapping
     * two lines would, for example, put the first name into the id field on the receiving side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.databaseId);
        dest.writeString(this.quickbloxId);
        dest.writeString(this.quickbloxFirstName);
        dest.writeString(this.quickbloxLastName);
        dest.writeString(this.quickbloxPhoto);
        dest.writeString(this.quickbloxEmail);
        // The flag is stored as one byte, 1 for true and 0 for false.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    protected EventUserData(Parcel in) {
        this.databaseId = in.readString();
        this.quickbloxId = in.readString();
        this.quickbloxFirstName = in.readString();
        this.quickbloxLastName = in.readString();
        this.quickbloxPhoto = in.readString();
        this.quickbloxEmail = in.readString();
        // Any non-zero byte reads back as true, which matches the 1 written for a selected user.
        this.isSelected = in.readByte() != 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances; newArray only allocates an
     * array of the given size filled with nulls.
     */
    public static final Parcelable.Creator<EventUserData> CREATOR = new Parcelable.Creator<EventUserData>() {
        @Override
        public EventUserData createFromParcel(Parcel source) {
            return new EventUserData(source);
        }

        @Override
        public EventUserData[] newArray(int size) {
            return new EventUserData[size];
        }
    };
}
