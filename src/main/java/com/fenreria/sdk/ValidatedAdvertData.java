/*
 * Variant of AdvertData that only counts as valid when it carries an ad object that itself reports
 * valid. Its Parcel constructor and writeToParcel repeat AdvertData's field order step for step.
 * Its own CREATOR makes a parcelled instance come back as this subclass.
 */
package com.fenreria.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonParser;

public class ValidatedAdvertData extends AdvertData implements Parcelable {
    /**
     * Java calls the no-argument AdvertData constructor implicitly here, not the Parcel one, so
     * every field has to be read in this body.
     */
    public ValidatedAdvertData(Parcel in) {
        impId = in.readString();
        styleId = in.readString();
        type = in.readString();
        orderId = in.readString();
        sid = in.readString();
        crid = in.readString();
        clickId = in.readString();
        source = in.readString();
        billType = in.readString();
        landingPageVersion = in.readLong();
        String extraStr = in.readString();
        if (extraStr != null) {
            extra = JsonParser.parseString(extraStr).getAsJsonObject();
        }
        impTrackers = in.createTypedArray(AdImpTracker.CREATOR);
        clickTrackers = in.createStringArray();
        config = in.readParcelable(AdConfig.class.getClassLoader());
        appExt = in.readParcelable(AppExt.class.getClassLoader());
        entryStat = in.readParcelable(AdvertData.EntryStat.class.getClassLoader());

        String adObjStr = in.readString();
        if (adObjStr != null) {
            // When the JSON cannot be rebuilt, adObject stays null and isValid then returns false.
            adObject = AdObject.fromJson(adObjStr, styleId);
        }
    }

    public ValidatedAdvertData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Checks run in order: a null adObject gives false, then an AdObject that reports invalid
     * gives false, then the base check decides. Because AdObject.isValid and AdvertData.isValid
     * both return true, any non-null adObject yields true.
     */
    @Override
    public boolean isValid() {
        if (this.adObject == null){
            return false;
        }else if (!adObject.isValid()) {
            return false;
        }

        return super.isValid();
    }

    /**
     * Writes the same sequence the Parcel constructor above reads; a change here must be matched
     * there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(impId);
        dest.writeString(styleId);
        dest.writeString(type);
        dest.writeString(orderId);
        dest.writeString(sid);
        dest.writeString(crid);
        dest.writeString(clickId);
        dest.writeString(source);
        dest.writeString(billType);
        dest.writeLong(landingPageVersion);
        dest.writeString(extra != null ? extra.toString() : null);
        dest.writeTypedArray(impTrackers, flags);
        dest.writeStringArray(clickTrackers);
        dest.writeParcelable(config, flags);
        dest.writeParcelable(appExt, flags);
        dest.writeParcelable(entryStat, flags);
        if (adObject != null) {
            dest.writeString(AdObject.toJson(adObject));
        } else {
            dest.writeString(null);
        }
    }

    public static final Creator<ValidatedAdvertData> CREATOR = new Creator<ValidatedAdvertData>() {
        @Override
        public ValidatedAdvertData createFromParcel(Parcel in) {
            return new ValidatedAdvertData(in);
        }

        @Override
        public ValidatedAdvertData[] newArray(int size) {
            return new ValidatedAdvertData[size];
        }
    };
}
