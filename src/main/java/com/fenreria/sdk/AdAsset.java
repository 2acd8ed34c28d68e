/*
 * Holds the JSON-mapped pieces of an ad creative. An asset pairs an int id with its payload, which
 * is kept as a raw JsonObject. Nested value classes describe buttons, images, icons, tags, video,
 * text, AdChoices, sponsor labels and a countdown interval. Each field takes its JSON key from
 * @SerializedName, and most classes only expose getters, so their values come from JSON. Images
 * and Image are the Parcelable ones: Images writes its array through Image.writeToParcel and reads
 * it back with Image.CREATOR, so the two share one byte layout.
 */
package com.fenreria.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

/**
 * One ad asset: an int id plus data held as a JsonObject. AdAsset itself is not Parcelable, and AdObject's
 * own Parcel form does not include assets.
 */
public class AdAsset {
    @SerializedName("id")
    private int assetId;
    /**
     * Kept as an untyped JsonObject, so nothing here checks its shape; getData hands back this
     * same object, so changes a caller makes show up in this asset and in toString.
     */
    @SerializedName("data")
    private JsonObject data;

    public AdAsset() {
    }

    public JsonObject getData() {
        return data;
    }

    public int getAssetId() {
        return assetId;
    }

    @Override
    public String toString() {
        // Missing data prints as null rather than failing, e.g. "AdAsset(id=0, data=null)" for an
        // empty asset.
        return "AdAsset(id=" + this.getAssetId() + ", data=" + this.getData() + ")";
    }

    /**
     * Button label text with its color and stroke as strings from JSON; an absent key leaves its
     * getter returning null, and no color format is checked.
     */
    public static class Button {
        @SerializedName("text")
        private String text;
        @SerializedName("color")
        private String color;
        @SerializedName("stroke")
        private String stroke;

        public String getColor() {
            return color;
        }

        public String getStroke() {
            return stroke;
        }

        public String getText() {
            return text;
        }

        @Override
        public String toString() {
            return "AdAsset.Button(text=" + this.getText() + ", color=" + this.getColor() + ", stroke=" + this.getStroke() + ")";
        }
    }

    /**
     * Parcelable wrapper around an Image array, so the whole list of images can cross a Parcel in
     * one piece.
     */
    public static class Images implements Parcelable {
        @SerializedName("images")
        private Image[] images;

        /**
         * createTypedArray reads the count and then builds each element with Image.CREATOR; a null
         * array written by writeTypedArray comes back as null, and a null element stays null.
         */
        public Images(Parcel in) {
            images = in.createTypedArray(Image.CREATOR);
        }

        public Image[] getImages() {
            return images;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public String toString() {
            return "AdAsset.Images(images=" + Arrays.deepToString(this.getImages()) + ")";
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Must stay the mirror of the Parcel constructor: the count first, then each Image
            // through Image.writeToParcel with the same flags.
            dest.writeTypedArray(images, flags);
        }

        /**
         * Android looks up this field by the exact name CREATOR when unparcelling, so it must stay
         * public static final under this name.
         */
        public static final Creator<Images> CREATOR = new Creator<Images>() {
            @Override
            public Images createFromParcel(Parcel in) {
                return new Images(in);
            }

            @Override
            public Images[] newArray(int size) {
                return new Images[size];
            }
        };
    }

    public static class Icon {
        @SerializedName("image")
        private String image;

        public Icon() {
        }

        public String getImage() {
            return image;
        }

        @Override
        public String toString() {
            return "AdAsset.Icon(image=" + this.getImage() + ")";
        }
    }

    /**
     * An image URL with the width and height from the JSON keys w and h; unlike the other value
     * classes it has setters, so code can fill or adjust it after parsing.
     */
    public static class Image implements Parcelable {
        @SerializedName("url")
        private String url;
        @SerializedName("w")
        private int width;
        @SerializedName("h")
        private int height;

        public Image() {
        }

        /**
         * Reads url, width and height in the order writeToParcel writes them; both sizes are ints,
         * so swapping the two reads would not fail but would turn a 320 by 50 image into 50 by
         * 320.
         */
        public Image(Parcel in) {
            url = in.readString();
            width = in.readInt();
            height = in.readInt();
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getUrl() {
            return url;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getWidth() {
            return width;
        }

        @Override
        public String toString() {
            return "AdAsset.Image(url=" + this.getUrl() + ", w=" + this.getWidth() + ", h=" + this.getHeight() + ")";
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order is the Parcel layout that both the Parcel constructor and Images depend
            // on: the url string, then the width int, then the height int.
            dest.writeString(url);
            dest.writeInt(width);
            dest.writeInt(height);
        }

        public static final Creator<Image> CREATOR = new Creator<Image>() {
            @Override
            public Image createFromParcel(Parcel in) {
                return new Image(in);
            }

            @Override
            public Image[] newArray(int size) {
                return new Image[size];
            }
        };
    }

    public static class Tag {
        @SerializedName("text")
        private String text;
        @SerializedName("color")
        private String color;

        public String getColor() {
            return color;
        }

        public String getText() {
            return text;
        }

        @Override
        public String toString() {
            return "AdAsset.Tag(text=" + this.getText() + ", color=" + this.getColor() + ")";
        }
    }

    /**
     * Video settings from JSON; duration, width and height default to 0 and autoplay to false when
     * their keys are absent, and the url and cover strings default to null.
     */
    public static class Video {
        @SerializedName("duration")
        private int duration;
        @SerializedName("autoplay")
        private boolean autoplay;
        @SerializedName("cover")
        private String cover;
        @SerializedName("url")
        private String url;
        @SerializedName("w")
        private int width;
        @SerializedName("h")
        private int height;

        public Video() {
        }

        public String getCover() {
            return cover;
        }

        public int getDuration() {
            return duration;
        }

        public int getHeight() {
            return height;
        }

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return width;
        }

        public boolean isAutoplay() {
            return autoplay;
        }

        @Override
        public String toString() {
            return "AdAsset.Video(duration=" + this.getDuration() + ", autoplay=" + this.isAutoplay() + ", cover=" + this.getCover() + ", url=" + this.getUrl() + ", w=" + this.getWidth() + ", h=" + this.getHeight() + ")";
        }
    }

    public static class Text {
        @SerializedName("text")
        private String text;
        @SerializedName("color")
        private String color;

        public String getColor() {
            return color;
        }

        public String getText() {
            return text;
        }

        @Override
        public String toString() {
            return "AdAsset.Text(text=" + this.getText() + ", color=" + this.getColor() + ")";
        }
    }

    public static class AdChoices {
        @SerializedName("text")
        private String text;
        @SerializedName("color")
        private String color;
        @SerializedName("url")
        private String url;
        @SerializedName("img")
        private String img;

        public String getColor() {
            return color;
        }

        public String getImg() {
            return img;
        }

        public String getText() {
            return text;
        }

        public String getUrl() {
            return url;
        }

        @Override
        public String toString() {
            return "AdAsset.AdChoices(text=" + this.getText() + ", color=" + this.getColor() + ", url=" + this.getUrl() + ", img=" + this.getImg() + ")";
        }
    }

    public static class Sponsor {
        @SerializedName("text")
        private String text;
        @SerializedName("color")
        private String color;

        public String getColor() {
            return color;
        }

        public String getText() {
            return text;
        }

        @Override
        public String toString() {
            return "AdAsset.Sponsor(text=" + this.getText() + ", color=" + this.getColor() + ")";
        }
    }

    public static class TimeCount {
        /**
         * A single int read from the JSON key interval; it stays 0 when the key is absent.
         */
        @SerializedName("interval")
        private int interval;

        public int getInterval() {
            return interval;
        }

        @Override
        public String toString() {
            return "AdAsset.TimeCount(interval=" + this.getInterval() + ")";
        }
    }
}
