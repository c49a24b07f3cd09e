/*
 * Holds a small set of app-wide values read from JSON, each kept as a String. Gson fills the three
 * fields using the keys in their @SerializedName annotations, and the getters and setters only
 * read and write those fields, with no checks or conversion.
 */
package com.zenrenix.socialapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConstantsData {

    @SerializedName("id")
    @Expose
    private String id;
    /**
     * The JSON key is snake_case while the field is camelCase, so the annotation decides which key
     * is read and written, not the field name.
     */
    @SerializedName("whatsapp_number")
    @Expose
    private String whatsappNumber;
    @SerializedName("androidVersion")
    @Expose
    private String androidVersion;

    /**
     * 
     * @return
     *     The id
     */
    public String getId() {
        return id;
    }

    /**
     * 
     * @param id
     *     The id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * 
     * @return
     *     The whatsappNumber
     */
    public String getWhatsappNumber() {
        return whatsappNumber;
    }

    /**
     * 
     * @param whatsappNumber
     *     The whatsapp_number
     */
    public void setWhatsappNumber(String whatsappNumber) {
        this.whatsappNumber = whatsappNumber;
    }

    /**
     * 
     * @return
     *     The androidVersion
     */
    public String getAndroidVersion() {
        return androidVersion;
    }

    /**
     * 
     * @param androidVersion
     *     The androidVersion
     */
    public void setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
    }

}
