/*
 * Holds the assets of one rewarded video layout, each field bound by its ViewId to the asset with
 * that id when the ad object is built. It adds no validity checks of its own.
 */
package com.fenreria.sdk;

import android.os.Parcelable;
import app.viewbind.ViewId;

public class RewardedVideo1AdObject extends AdObject implements Parcelable {
    @ViewId(id = 1)
    private AdAsset.Text title;

    @ViewId(id = 3)
    private AdAsset.Button button;

    @ViewId(id = 8)
    private AdAsset.Text desc;

    /**
     * The fill matches on id, not on field order, so video takes the asset with id 6 although it
     * is declared after id 8.
     */
    @ViewId(id = 6)
    private AdAsset.Video video;

    @ViewId(id = 22)
    private AdAsset.TimeCount timeCount;

    @ViewId(id = 17)
    private AdAsset.Icon adAvatar;

    public AdAsset.Icon getAdAvatar() {
        return adAvatar;
    }

    public AdAsset.Button getButton() {
        return button;
    }

    public AdAsset.Text getDesc() {
        return desc;
    }

    public AdAsset.TimeCount getTimeCount() {
        return timeCount;
    }

    public AdAsset.Text getTitle() {
        return title;
    }

    public AdAsset.Video getVideo() {
        return video;
    }

    @Override
    public String toString() {
        return "RewardedVideo1AdObject(title=" + this.getTitle() + ", button=" + this.getButton() + ", desc=" + this.getDesc() + ", video=" + this.getVideo() + ", timeCount=" + this.getTimeCount() + ", adAvatar=" + this.getAdAvatar() + ")";
    }
}
