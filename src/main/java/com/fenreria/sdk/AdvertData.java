/*
 * Holds one ad response: identifier and billing strings, a raw extra JsonObject, impression and
 * click trackers, nested config, app and entry-stat records, and the parsed AdObject. JSON fields
 * map through @SerializedName, but adObject is transient, so Gson skips it and it has to be
 * attached with setAdObject. The Parcel form writes every field, adObject included, in one fixed
 * order that the Parcel constructor reads back step for step. In that form, extra and adObject are
 * carried as JSON strings, and the ad object is rebuilt using the parcelled styleId.
 * ValidatedAdvertData repeats this same layout, so any change to the order has to be made in both
 * classes.
 */
package com.fenreria.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class AdvertData implements Parcelable {
    /**
     * Fields are public and mutable, so code can assign them directly; the getters only read them.
     */
    @SerializedName("impid")
    public String impId;
    @SerializedName("styleid")
    public String styleId;
    @SerializedName("type")
    public String type;
    @SerializedName("order_id")
    public String orderId;
    @SerializedName("sid")
    public String sid;
    @SerializedName("crid")
    public String crid;
    @SerializedName("click_id")
    public String clickId;
    @SerializedName("source")
    public String source;
    @SerializedName("bill_type")
    public String billType;
    /**
     * Read and written as a long; it stays 0 when the key is absent.
     */
    @SerializedName("landing_page_version")
    public long landingPageVersion;
    /**
     * JsonObject is not Parcelable, so this field is parcelled as its JSON text and parsed back on
     * read.
     */
    @SerializedName("extra")
    public JsonObject extra;
    @SerializedName("imptrackers")
    public AdImpTracker[] impTrackers;
    @SerializedName("clicktrackers")
    public String[] clickTrackers;

    @SerializedName("config")
    public AdConfig config;
    @SerializedName("app_ext")
    public AppExt appExt;

    /**
     * Returns the entryStat field declared below; it is null when the JSON has no entry_stat key.
     */
    public EntryStat getEntryStat() {
        return entryStat;
    }

    @SerializedName("entry_stat")
    public EntryStat entryStat;

    /**
     * Gson leaves transient fields out of both parsing and output, so an AdvertData parsed from
     * JSON has a null adObject until setAdObject is called.
     */
    public transient AdObject adObject;

    public AdvertData() {
    }

    /**
     * Every read must match writeToParcel in type and position, because one missing or extra read
     * shifts every later value; for example, without the impId read, styleId would receive the
     * impression id.
     */
    public AdvertData(Parcel in) {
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
        // A null string stands for no extra; the writer only stores a JsonObject's text, so
        // parsing gives back an object.
        if (extraStr != null) {
            extra = JsonParser.parseString(extraStr).getAsJsonObject();
        }
        // Null arrays round-trip as null, and the readParcelable calls below likewise return null
        // for each nested record that was written as null.
        impTrackers = in.createTypedArray(AdImpTracker.CREATOR);
        clickTrackers = in.createStringArray();
        config = in.readParcelable(AdConfig.class.getClassLoader());
        appExt = in.readParcelable(AppExt.class.getClassLoader());
        entryStat = in.readParcelable(EntryStat.class.getClassLoader());

        // The ad object travels as JSON and is rebuilt for its style id
        String adObjStr = in.readString();
        if (adObjStr != null) {
            // styleId was read earlier in this constructor, so the rebuild gets the same style id.
            // If fromJson fails it returns null, and adObject stays null with no error raised.
            adObject = AdObject.fromJson(adObjStr, styleId);
        }
    }

    public AdObject getAdObject() {
        return adObject;
    }

    public void setAdObject(AdObject adObject) {
        this.adObject = adObject;
    }

    public AppExt getAppExt() {
        return appExt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getBillType() {
        return billType;
    }

    public String getClickId() {
        return clickId;
    }

    public String[] getClickTrackers() {
        return clickTrackers;
    }

    public String getCrid() {
        return crid;
    }

    public JsonObject getExtra() {
        return extra;
    }

    public String getImpid() {
        return impId;
    }

    public AdImpTracker[] getImpTrackers() {
        return impTrackers;
    }

    public long getLandingPageVersion() {
        return landingPageVersion;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSid() {
        return sid;
    }

    public String getSource() {
        return source;
    }

    public String getStyleId() {
        return styleId;
    }

    public String getType() {
        return type;
    }

    /**
     * Always true here; ValidatedAdvertData overrides it to require a valid adObject.
     */
    public boolean isValid() {
        return true;
    }

    @Override
    public String toString() {
        // AdConfig and AppExt do not override toString, so they print in Object's
        // class-name-and-hash form; arrays go through deepToString, which prints null for a
        // missing array.
        return "AdvertData(impid=" + this.getImpid() + ", styleId=" + this.getStyleId() + ", type=" + this.getType() + ", orderId=" + this.getOrderId() + ", sid=" + this.getSid() + ", crid=" + this.getCrid() + ", clickId=" + this.getClickId() + ", source=" + this.getSource() + ", billType=" + this.getBillType() + ", landingPageVersion=" + this.getLandingPageVersion() + ", extra=" + this.getExtra() + ", imptrackers=" + Arrays.deepToString(this.getImpTrackers()) + ", clickTrackers=" + Arrays.deepToString(this.getClickTrackers()) + ", config=" + this.getConfig() + ", appExt=" + this.getAppExt() + ", entryStat=" + this.getEntryStat() + ", adObject=" + this.getAdObject() + ")";
    }

    public AdConfig getConfig() {
        return config;
    }

    public static final Creator<AdvertData> CREATOR = new Creator<AdvertData>() {
        @Override
        public AdvertData createFromParcel(Parcel in) {
            return new AdvertData(in);
        }

        @Override
        public AdvertData[] newArray(int size) {
            return new AdvertData[size];
        }
    };

    /**
     * Writes in the exact order the Parcel constructor reads; ValidatedAdvertData keeps its own
     * copy of this same sequence.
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
        // Written as text or null, matching the null check in the Parcel constructor.
        dest.writeString(extra != null ? extra.toString() : null);
        dest.writeTypedArray(impTrackers, flags);
        dest.writeStringArray(clickTrackers);
        dest.writeParcelable(config, flags);
        dest.writeParcelable(appExt, flags);
        dest.writeParcelable(entryStat, flags);
        // toJson can itself return null on failure, which is written the same way as a missing ad
        // object, so the reader ends up with a null adObject either way.
        if (adObject != null) {
            dest.writeString(AdObject.toJson(adObject));
        } else {
            dest.writeString(null);
        }
    }

    /**
     * One entry of the imptrackers list: a float, two ints and URL strings. Its Parcel layout is
     * float, int, int, string array, and the constructor below reads them in that order.
     */
    public static class AdImpTracker implements Parcelable {
        @SerializedName("imp_min_rate")
        private float impMinRate;
        @SerializedName("imp_min_time")
        private int impMinTime;
        @SerializedName("imp_dup_time")
        private int impDupTime;
        @SerializedName("urls")
        private String[] urls;

        public AdImpTracker() {
        }

        public AdImpTracker(Parcel in) {
            impMinRate = in.readFloat();
            impMinTime = in.readInt();
            impDupTime = in.readInt();
            urls = in.createStringArray();
        }

        public int getImpDupTime() {
            return impDupTime;
        }

        public float getImpMinRate() {
            return impMinRate;
        }

        public int getImpMinTime() {
            return impMinTime;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String[] getUrls() {
            return urls;
        }

        @Override
        public String toString() {
            return "AdvertData.AdImpTracker(impMinRate=" + this.getImpMinRate() + ", impMinTime=" + this.getImpMinTime() + ", impDupTime=" + this.getImpDupTime() + ", urls=" + Arrays.deepToString(this.getUrls()) + ")";
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeFloat(impMinRate);
            dest.writeInt(impMinTime);
            dest.writeInt(impDupTime);
            dest.writeStringArray(urls);
        }

        public static final Creator<AdImpTracker> CREATOR = new Creator<AdImpTracker>() {
            @Override
            public AdImpTracker createFromParcel(Parcel in) {
                return new AdImpTracker(in);
            }

            @Override
            public AdImpTracker[] newArray(int size) {
                return new AdImpTracker[size];
            }
        };
    }

    /**
     * Holds a single int from show_time; it has no getter here, and a Parcel carries it as one
     * int.
     */
    public static class AdConfig implements Parcelable {
        @SerializedName("show_time")
        private int showTime;

        public AdConfig() {
        }

        public AdConfig(Parcel in) {
            showTime = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(showTime);
        }

        public static final Creator<AdConfig> CREATOR = new Creator<AdConfig>() {
            @Override
            public AdConfig createFromParcel(Parcel in) {
                return new AdConfig(in);
            }

            @Override
            public AdConfig[] newArray(int size) {
                return new AdConfig[size];
            }
        };
    }

    /**
     * App details from app_ext; only icon has a getter, and the Parcel layout is bundle, app name
     * and icon as three strings.
     */
    public static class AppExt implements Parcelable {
        @SerializedName("bundle")
        private String bundleId;
        @SerializedName("app_name")
        private String appName;
        @SerializedName("icon")
        private String icon;

        public AppExt() {
        }

        public String getIcon() {
            return icon;
        }

        public AppExt(Parcel in) {
            bundleId = in.readString();
            appName = in.readString();
            icon = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(bundleId);
            dest.writeString(appName);
            dest.writeString(icon);
        }

        public static final Creator<AppExt> CREATOR = new Creator<AppExt>() {
            @Override
            public AppExt createFromParcel(Parcel in) {
                return new AppExt(in);
            }

            @Override
            public AppExt[] newArray(int size) {
                return new AppExt[size];
            }
        };
    }

    /**
     * Carries one string from entry_play; unlike most records here it has a setter, so entryPlay
     * can be changed after parsing, and the change is parcelled.
     */
    public static class EntryStat implements Parcelable {
        @SerializedName("entry_play")
        private String entryPlay;

        public String getEntryPlay() {
            return entryPlay;
        }

        public void setEntryPlay(String entryPlay) {
            this.entryPlay = entryPlay;
        }

        public EntryStat() {
        }

        public EntryStat(Parcel in) {
            entryPlay = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public String toString() {
            return "AdvertData.EntryStat(entryPlay=" + this.getEntryPlay() + ")";
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(entryPlay);
        }

        public static final Creator<EntryStat> CREATOR = new Creator<EntryStat>() {
            @Override
            public EntryStat createFromParcel(Parcel in) {
                return new EntryStat(in);
            }

            @Override
            public EntryStat[] newArray(int size) {
                return new EntryStat[size];
            }
        };
    }
}
