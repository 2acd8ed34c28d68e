/*
 * Holds the assets of a video ad layout, each field bound by its ViewId to the asset with that id
 * when the ad object is built. The ad counts as valid only when a video asset with a URL is
 * present and the parent's checks pass; the other assets are not checked here.
 */
package com.fenreria.sdk;

import android.text.TextUtils;
import app.viewbind.ViewId;

public class FlowVideoAdObject extends AdObject {
    @ViewId(id = 1)
    private AdAsset.Text title;

    @ViewId(id = 2)
    private AdAsset.Tag tag;

    @ViewId(id = 3)
    private AdAsset.Button button;

    @ViewId(id = 6)
    private AdAsset.Video video;

    @ViewId(id = 8)
    private AdAsset.Text desc;

    @ViewId(id = 20)
    private AdAsset.Text social;

    @ViewId(id = 21)
    private AdAsset.AdChoices adChoices;

    @ViewId(id = 23)
    private AdAsset.Sponsor sponsor;

    /**
     * A missing video asset, or one whose URL is null or empty, fails before the parent's checks
     * run.
     */
    @Override
    public boolean isValid() {
        if (video == null || TextUtils.isEmpty(video.getUrl())) {
            return false;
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

    public AdAsset.Text getSocial() {
        return social;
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

    public AdAsset.Video getVideo() {
        return video;
    }

    @Override
    public String toString() {
        return "FlowVideoAdObject(title=" + this.getTitle() + ", tag=" + this.getTag() +
                ", button=" + this.getButton() + ", video=" + this.getVideo() +
                ", desc=" + this.getDesc() + ", social=" + this.getSocial() +
                ", adchoices=" + this.getAdChoices() + ", sponsor=" + this.getSponsor() +
            ")";
    }
}
