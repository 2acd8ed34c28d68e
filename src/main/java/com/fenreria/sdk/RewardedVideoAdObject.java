/*
 * Holds the title, button, description, video and time count assets of a rewarded video ad, each
 * bound by its ViewId to the asset with that id when the ad object is built. It has no avatar
 * field and adds no validity checks.
 */
package com.fenreria.sdk;

import app.viewbind.ViewId;

public class RewardedVideoAdObject extends AdObject {
    @ViewId(id = 1)
    private AdAsset.Text title;

    @ViewId(id = 3)
    private AdAsset.Button button;

    @ViewId(id = 8)
    private AdAsset.Text desc;

    /**
     * Bound to the asset with id 6 even though it is declared after id 8.
     */
    @ViewId(id = 6)
    private AdAsset.Video video;

    @ViewId(id = 22)
    private AdAsset.TimeCount timeCount;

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
        return "RewardedVideoAdObject(title=" + this.getTitle() + ", button=" + this.getButton() + ", desc=" + this.getDesc() + ", video=" + this.getVideo() + ", timeCount=" + this.getTimeCount() + ")";
    }
}
