/*
 * Team member record that Gson fills from JSON and that Android can pass between components as a
 * Parcelable. writeToParcel writes nine strings followed by three booleans stored as bytes. The
 * Parcel constructor, which CREATOR calls during unparcelling, reads them back in exactly that
 * order. The selected, online and read flags have no JSON mapping and exist only on the client,
 * yet they survive a round trip through a Parcel.
 */
package com.obrenor.model.get_project_model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Team implements Parcelable {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("firstname")
    @Expose
    private String firstname;
    @SerializedName("lastname")
    @Expose
    private String lastname;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("profile_photo_url")
    @Expose
    private String profilePhotoUrl;
    @SerializedName("quickblox_user_id")
    @Expose
    private String quickbloxUserId;
    @SerializedName("project_id")
    @Expose
    private String projectId;
    @SerializedName("customer_id")
    @Expose
    private String customerId;
    @SerializedName("card_id")
    @Expose
    private String cardId;
    /**
     * No JSON key maps to these three flags. They default to false, change through their setters
     * or the Parcel constructor, and are written out by writeToParcel.
     */
    private boolean selected;
    private boolean online;
    private boolean read;

    /**
     * Android locates this public static field, which must be named CREATOR, to rebuild Team
     * objects from a Parcel. newArray only allocates an array of the given size filled with nulls.
     */
    public static final Creator<Team> CREATOR = new Creator<Team>() {
        @Override
        public Team createFromParcel(Parcel in) {
            return new Team(in);
        }

        @Override
        public Team[] newArray(int size) {
            return new Team[size];
        }
    };

    /**
     * Declaring the Parcel constructor removes Java's implicit no-arg constructor, so one must be
     * written out explicitly. Gson uses a no-arg constructor when one exists.
     */
    public Team() {
    }

    /**
     * Reads fields in the same order that writeToParcel writes them. Reordering, adding or
     * removing a field on only one side shifts every later value into the wrong field.
     */
    protected Team(Parcel in) {
        id = in.readString();
        firstname = in.readString();
        lastname = in.readString();
        email = in.readString();
        profilePhotoUrl = in.readString();
        quickbloxUserId = in.readString();
        projectId = in.readString();
        customerId = in.readString();
        cardId = in.readString();
        // Each boolean travels as one byte, and any non-zero byte reads as true. So the 1 written
        // for true comes back as true, and the 0 written for false comes back as false.
        selected = in.readByte() != 0;
        online = in.readByte() != 0;
        read = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel carries no file descriptors or other special
        // objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes defines the layout that the Parcel constructor must mirror.
        // writeString accepts null, and the matching readString then returns null.
        dest.writeString(id);
        dest.writeString(firstname);
        dest.writeString(lastname);
        dest.writeString(email);
        dest.writeString(profilePhotoUrl);
        dest.writeString(quickbloxUserId);
        dest.writeString(projectId);
        dest.writeString(customerId);
        dest.writeString(cardId);
        // Booleans are encoded as a single byte, 1 for true and 0 for false. For example,
        // online=false writes 0, and the constructor's != 0 test turns it back into false.
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeByte((byte) (online ? 1 : 0));
        dest.writeByte((byte) (read ? 1 : 0));
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getProfilePhotoUrl() {
        return profilePhotoUrl;
    }

    public void setProfilePhotoUrl(String profilePhotoUrl) {
        this.profilePhotoUrl = profilePhotoUrl;
    }

    public String getQuickbloxUserId() {
        return quickbloxUserId;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCardId() {
        return cardId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
