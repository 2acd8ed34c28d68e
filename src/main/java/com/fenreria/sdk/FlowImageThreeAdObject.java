/*
 * Holds the assets of a three-image ad layout, each field bound by its ViewId to the asset with
 * that id when the ad object is built. Validity needs at least three images, each with a URL, plus
 * the parent's checks.
 */
package com.fenreria.sdk;

import android.text.TextUtils;
import app.viewbind.ViewId;

public class FlowImageThreeAdObject extends AdObject {
    @ViewId(id = 1)
    private AdAsset.Text title;

    @ViewId(id = 2)
    private AdAsset.Tag tag;

    @ViewId(id = 3)
    private AdAsset.Button button;

    @ViewId(id = 4)
    private AdAsset.Images images;

    @ViewId(id = 8)
    private AdAsset.Text desc;

    @ViewId(id = 21)
    private AdAsset.AdChoices adChoices;

    @ViewId(id = 23)
    private AdAsset.Sponsor sponsor;

    /**
     * Needs at least three images: an array of two fails even if both URLs are set, while four
     * images with URLs pass on to the parent's checks; any image with a null or empty URL fails.
     */
    @Override
    public boolean isValid() {
        if (images == null || images.getImages() == null || images.getImages().length < 3) {
            return false;
        }
        for (AdAsset.Image image : images.getImages()) {
            if (TextUtils.isEmpty(image.getUrl())) {
                return false;
            }
        }
        return super.isValid();
    }

    public AdAsset.AdChoices getAdChoices() {
        return adChoices;
    }

    public AdAsset.Button getButton() {
        return button;
    }

    public AdAsset.Text getDesc() {
        return desc;
    }

    public AdAsset.Images getImages() {
        return images;
    }

    public AdAsset.Sponsor getSponsor() {
        return sponsor;
    }

    public AdAsset.Tag getTag() {
        return tag;
    }

    public AdAsset.Text getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return "FlowImgSThreeAdObject(title=" + this.getTitle() + ", tag=" + this.getTag() +
                ", button=" + this.getButton() + ", images=" + this.getImages() +
                ", desc=" + this.getDesc() + ", adchoices=" + this.getAdChoices() +
                ", sponsor=" + this.getSponsor() +
            ")";
    }
}
