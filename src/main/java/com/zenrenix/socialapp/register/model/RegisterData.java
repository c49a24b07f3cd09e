/*
 * Holds one user's profile, read from JSON by Gson through each field's @SerializedName key and
 * passed between Android components as a Parcelable. writeToParcel and the Parcel constructor copy
 * fields by position, so both must list them in exactly the same order. The boxed Boolean and
 * Integer fields use a null-aware encoding in the parcel. isDirect and socialLinks are not written
 * to the parcel, so a copy rebuilt through CREATOR gets their initial values, false and null.
 */
package com.zenrenix.socialapp.register.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterData implements Parcelable {

    /**
     * Starts as an empty string rather than null, but the Parcel constructor overwrites it with
     * whatever was written, null included.
     */
    @SerializedName("imageURl")
    @Expose
    private String imageURl = "";
    @SerializedName("bio")
    @Expose
    private String bio;
    @SerializedName("qrCode")
    @Expose
    private String qrCode;
    /**
     * Boxed so it can also hold null; the parcel encoding keeps null apart from false.
     */
    @SerializedName("isAccountActive")
    @Expose
    private Boolean isAccountActive = false;
    @SerializedName("isDirect")
    @Expose
    private Boolean isDirect = false;
    @SerializedName("isNfcActivated")
    @Expose
    private Boolean isNfcActivated = false;
    /**
     * Boxed like the flags, so the parcel writes a presence byte before the number.
     */
    @SerializedName("views")
    @Expose
    private Integer views = 0;
    /**
     * Primitive, so unlike the boxed flags it can never be null and is parceled as a plain 1 or 0
     * byte.
     */
    @SerializedName("contact")
    @Expose
    private boolean contact = false;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("fullname")
    @Expose
    private String fullname;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("publicUrl")
    @Expose
    private String publicUrl;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("createdAt")
    @Expose
    private String createdAt;
    @SerializedName("socialLinks")
    @Expose
    private RegisterSocialLinks socialLinks;

    public Boolean getNfcActivated() {
        return isNfcActivated;
    }

    public void setNfcActivated(Boolean nfcActivated) {
        isNfcActivated = nfcActivated;
    }

    public Integer getViews() {
        return views;
    }

    public void setViews(Integer views) {
        this.views = views;
    }

    public boolean isContact() {
        return contact;
    }

    public void setContact(boolean contact) {
        this.contact = contact;
    }

    public String getImageURl() {
        return imageURl;
    }

    public void setImageURl(String imageURl) {
        this.imageURl = imageURl;
    }

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public Boolean getIsAccountActive() {
        return isAccountActive;
    }

    public void setIsAccountActive(Boolean isAccountActive) {
        this.isAccountActive = isAccountActive;
    }

    public Boolean getDirect() {
        return isDirect;
    }

    public void setDirect(Boolean direct) {
        isDirect = direct;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPublicUrl() {
        return publicUrl;
    }

    public void setPublicUrl(String publicUrl) {
        this.publicUrl = publicUrl;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public RegisterSocialLinks getSocialLinks() {
        return socialLinks;
    }

    public void setSocialLinks(RegisterSocialLinks socialLinks) {
        this.socialLinks = socialLinks;
    }

    /**
     * Reads the fields in the order writeToParcel wrote them. Changing the order or type on one
     * side without mirroring it on the other makes every later field read the wrong bytes.
     */
    protected RegisterData(Parcel in) {
        imageURl = in.readString();
        bio = in.readString();
        qrCode = in.readString();
        byte tmpIsAccountActive = in.readByte();
        // Byte 0 restores null and 1 restores true; any other value, such as the 2 written for
        // false, restores false.
        isAccountActive = tmpIsAccountActive == 0 ? null : tmpIsAccountActive == 1;
        byte tmpIsNfcActivated = in.readByte();
        isNfcActivated = tmpIsNfcActivated == 0 ? null : tmpIsNfcActivated == 1;
        // The leading presence byte tells whether an int follows; on 0 no int is read, so views
        // stays null.
        if (in.readByte() == 0) {
            views = null;
        } else {
            views = in.readInt();
        }
        id = in.readString();
        fullname = in.readString();
        email = in.readString();
        publicUrl = in.readString();
        username = in.readString();
        createdAt = in.readString();
        contact = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageURl);
        dest.writeString(bio);
        dest.writeString(qrCode);
        // Writes a three-way byte: null becomes 0, true becomes 1 and false becomes 2. For
        // example, isAccountActive false writes 2, which the constructor reads back as false.
        dest.writeByte((byte) (isAccountActive == null ? 0 : isAccountActive ? 1 : 2));
        dest.writeByte((byte) (isNfcActivated == null ? 0 : isNfcActivated ? 1 : 2));
        // Null writes a 0 flag alone; otherwise a 1 flag is followed by the int. For example,
        // views 5 writes byte 1 and then int 5.
        if (views == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(views);
        }
        dest.writeString(id);
        dest.writeString(fullname);
        dest.writeString(email);
        dest.writeString(publicUrl);
        dest.writeString(username);
        dest.writeString(createdAt);
        dest.writeByte((byte) (contact ? 1 : 0));
    }

    /**
     * Returns 0 because the parceled fields hold only strings, bytes and an int, with no file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Android rebuild instances from a Parcel through the protected constructor and allocate
     * typed arrays of them.
     */
    public static final Creator<RegisterData> CREATOR = new Creator<RegisterData>() {
        @Override
        public RegisterData createFromParcel(Parcel in) {
            return new RegisterData(in);
        }

        @Override
        public RegisterData[] newArray(int size) {
            return new RegisterData[size];
        }
    };
}
