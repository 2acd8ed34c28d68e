/*
 * Shows an ad's images as a horizontal row of tiles: bindImages replaces the children with one
 * image view per image, then layoutImages sizes each tile to a third of the width left after two
 * gaps, with the height set by the ad's aspect ratio. onLayout keeps that width in step with the
 * view's real width.
 */
package app.nativead;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.fenreria.sdk.AdAsset;

public class NativeAdGroupView extends LinearLayout {

    private int screenWidth;
    private int spacing;
    private NativeAdWrapper adGroup;

    public NativeAdGroupView(Context context) {
        super(context);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // 3 dp converted to pixels for the current display density.
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, getResources().getDisplayMetrics());
    }
    
    private void layoutImages() {
        if (adGroup == null) return;

        float aspectRatio = 0;
        NativeAdMediaInfo mediaInfo = adGroup.getMediaInfo();
        if(mediaInfo != null){
            aspectRatio = mediaInfo.getAspectRatio();
        }

        // With no media info or a ratio of 0 the ratio becomes 1.79, which also keeps zero out of
        // the height division below.
        if (aspectRatio == 0) {
            aspectRatio = 1.79f;
        }

        // Example: width 1080 and spacing 9 give (1080 - 18) / 3 = 354 px per tile, and a ratio of
        // 1.79 gives a height of 197 px.
        int size = (screenWidth - spacing * 2) / 3;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.getLayoutParams().width = size;
            child.getLayoutParams().height = (int) (size / aspectRatio);
        }
    }

    public void bindImages(NativeAdWrapper adGroup, AdAsset.Image[] mainImages) {
        this.adGroup = adGroup;
        
        removeAllViews();
        
        for (AdAsset.Image image : mainImages) {
            NativeAdImageView imageView = new NativeAdImageView(getContext());
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // A gap goes between tiles only, so three tiles and two gaps fill the width.
            params.leftMargin = getChildCount() > 0 ? spacing : 0;
            addView(imageView, params);
            imageView.setImageInfo(image);
        }

        layoutImages();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (screenWidth != right - left) {
            screenWidth = right - left;
            layoutImages();
            // The new sizes take effect in another layout pass.
            requestLayout();
        }
    }

}
