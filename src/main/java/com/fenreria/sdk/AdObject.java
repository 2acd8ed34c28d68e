/*
 * Models one ad creative as an array of assets plus an AdLink target. JSON is its main form:
 * fromJson parses a string and hands the tree, with a style id, to AdObjectTypeAdapter, and toJson
 * writes it back with Gson. Both return null instead of throwing. The Parcel form carries only the
 * link, including its nested CheckInstall, while AdvertData moves whole ad objects across a Parcel
 * as JSON strings.
 */
package com.fenreria.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class AdObject implements Parcelable {
    @SerializedName("assets")
    private AdAsset[] assets;
    @SerializedName("link")
    private AdLink link;

    public AdObject() {
    }

    public AdAsset[] getAssets() {
        return assets;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public AdLink getLink() {
        return link;
    }

    /**
     * Returns true for every instance; ValidatedAdvertData calls it only after checking that the
     * object is non-null.
     */
    public boolean isValid() {
        return true;
    }

    @Override
    public String toString() {
        return "AdObject(assets=" + Arrays.deepToString(this.getAssets()) + ", link=" + this.getLink() + ")";
    }

    public static class AdLink implements Parcelable {
        @SerializedName("url")
        private String url;
        /**
         * Maps the key landingtype, which has no underscore; without the annotation the naming
         * policy would expect landing_type.
         */
        @SerializedName("landingtype")
        private int landingType;
        @SerializedName("trusted")
        private boolean trusted;
        @SerializedName("check_install")
        private CheckInstall checkInstall;
        @SerializedName("market_url")
        private String marketUrl;
        @SerializedName("open_type")
        private int openType;
        /**
         * Starts as true at construction; the Parcel constructor always overwrites it with the
         * stored byte.
         */
        @SerializedName("analytic")
        private boolean analytic = true;

        /**
         * Reads fields in exactly the order writeToParcel writes them; booleans travel as one
         * byte, 1 for true and 0 for false, and any nonzero byte reads back as true.
         */
        public AdLink(Parcel in) {
            url = in.readString();
            landingType = in.readInt();
            trusted = in.readByte() != 0;
            // A null checkInstall written by writeParcelable comes back as null here.
            checkInstall = in.readParcelable(CheckInstall.class.getClassLoader());
            analytic = in.readByte() != 0;
            marketUrl = in.readString();
            openType = in.readInt();
        }

        public String getMarketUrl() {
            return marketUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getOpenType() {
            return openType;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getUrl() {
            return url;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(url);
            dest.writeInt(landingType);
            dest.writeByte((byte) (trusted ? 1 : 0));
            dest.writeParcelable(checkInstall, flags);
            dest.writeByte((byte) (analytic ? 1 : 0));
            dest.writeString(marketUrl);
            dest.writeInt(openType);
        }

        public static final Creator<AdLink> CREATOR = new Creator<AdLink>() {
            @Override
            public AdLink createFromParcel(Parcel in) {
                return new AdLink(in);
            }

            @Override
            public AdLink[] newArray(int size) {
                return new AdLink[size];
            }
        };

        public static class CheckInstall implements Parcelable {
            @SerializedName("package_name")
            private String packageName;
            @SerializedName("timeout")
            private int timeout;
            @SerializedName("freq")
            private int freq;

            public CheckInstall(Parcel in) {
                packageName = in.readString();
                timeout = in.readInt();
                freq = in.readInt();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(packageName);
                dest.writeInt(timeout);
                dest.writeInt(freq);
            }

            public static final Creator<CheckInstall> CREATOR = new Creator<CheckInstall>() {
                @Override
                public CheckInstall createFromParcel(Parcel in) {
                    return new CheckInstall(in);
                }

                @Override
                public CheckInstall[] newArray(int size) {
                    return new CheckInstall[size];
                }
            };
        }
    }

    /**
     * Only the link is read, so an object rebuilt from a Parcel has null assets, and toString
     * shows assets=null.
     */
    public AdObject(Parcel in) {
        link = in.readParcelable(AdLink.class.getClassLoader());
    }

    public static final Creator<AdObject> CREATOR = new Creator<AdObject>() {
        @Override
        public AdObject createFromParcel(Parcel in) {
            return new AdObject(in);
        }

        @Override
        public AdObject[] newArray(int size) {
            return new AdObject[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(link, flags);
    }

    /**
     * Any failure, from malformed JSON to an error inside the adapter, is printed and turned into
     * null, so callers must check the result; for example, fromJson("{", id) returns null.
     */
    public static AdObject fromJson(String json, String styleId) {
        try {
            // A fresh Gson is built per call; the naming policy only affects fields without
            // @SerializedName, turning, for example, a field named marketUrl into the key
            // market_url.
            Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

            return AdObjectTypeAdapter.buildAdObject(gson, JsonParser.parseString(json), styleId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static String toJson(AdObject adObject) {
        if (adObject == null) {
            return null;
        }

        Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

        try {
            // Keys come from @SerializedName, so AdLink's landingType is written as "landingtype";
            // a failure here is printed and yields null, the same result as a null input.
            return gson.toJsonTree(adObject).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
