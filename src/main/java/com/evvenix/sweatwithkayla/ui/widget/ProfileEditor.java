/*
 * Shows a circular profile picture with a small edit badge near the bottom-right corner and lets a
 * host screen replace it. init inflates the layout, styles both CircleImageViews and loads the
 * current global user's image. A click asks the listener to start choosing a picture. The host
 * then passes the result to getImage, which crops it, shows it and reports the bitmap back through
 * the listener. onMeasure and onLayout size and place both images after RelativeLayout's own pass.
 */
package com.evvenix.sweatwithkayla.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.entities.User;
import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.utils.ImageUtils;
import com.evvenix.sweatwithkayla.utils.Images;

public class ProfileEditor extends RelativeLayout {

    /**
     * Static, so shared by every instance; init overwrites both from the same dimension resource
     * whenever an instance is created.
     */
    private static int sBorderWidth = 10;
    private static int sShadowWidth = 1;
    private CircleImageView image;
    private CircleImageView icon;
    private ProfileEditorListener listener;
    /**
     * Clicks call updateProfileImage only while this is true.
     */
    private boolean editable = true;

    /**
     * updateProfileImage asks the host to choose a new picture; onProfileUpdate receives the
     * cropped bitmap from getImage.
     */
    public interface ProfileEditorListener{
        void updateProfileImage();
        void onProfileUpdate(Bitmap newImage);
    }

    public ProfileEditor(Context context) {
        super(context);
        init();
    }

    public ProfileEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProfileEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ProfileEditor(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public void setProfileEditorListener(ProfileEditorListener l){
        listener = l;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // The square side is the smaller dimension minus border and shadow on both sides; since
        // init makes the shadow equal the border, a 300 px box with a 12 px border gives 252, and
        // the icon gets 252 / 4 = 63.
        int size = Math.min(width, height) - (sBorderWidth + sShadowWidth) *2;
        image.measure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
        icon.measure(MeasureSpec.makeMeasureSpec(size/4, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(size/4, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        image.layout((getMeasuredWidth() - image.getMeasuredWidth()) / 2,
                (getMeasuredHeight() - image.getMeasuredHeight()) / 2,
                (getMeasuredWidth() + image.getMeasuredWidth()) / 2,
                (getMeasuredHeight() + image.getMeasuredHeight()) / 2
                );
        // The icon's bottom-right corner sits three border widths in from this view's bottom-right
        // corner.
        icon.layout(getMeasuredWidth() - icon.getMeasuredWidth() - sBorderWidth*3,
                getMeasuredHeight() - icon.getMeasuredHeight() - sBorderWidth*3,
                getMeasuredWidth() - sBorderWidth*3,
                getMeasuredHeight() - sBorderWidth*3
        );
    }

    /**
     * Only requestCode 1 is handled; a null Intent or a bitmap that can't be produced leaves the
     * current picture unchanged. The chosen image is cropped to a centred square with 400 as the
     * size argument.
     */
    public void getImage(int requestCode, Intent data) {
        if (requestCode == 1) {
            Bitmap bitmap;
            if (data == null) return;
            Uri uri = data.getData();
            bitmap = ImageUtils.getCenterCroppedSquareBitmap(getContext(), uri,
                    400);
            if (bitmap == null) return;
            image.setImageBitmap(bitmap);
            if(listener!=null) listener.onProfileUpdate(bitmap);
        }
    }

    /**
     * Passing true only sets the flag; it does not make a hidden icon visible again.
     */
    public void setEditEnabled(boolean b){
        if(!b) icon.setVisibility(GONE);
        editable = b;
    }

    public void setImageBitmap(Bitmap bitmap){
        if (bitmap != null) {
            image.setImageBitmap(bitmap);
        }
    }

    public void setDefaultImage(){
        image.setImageResource(R.drawable.kayla_user_img);
    }

    public void setImageUrl(String url){
        Images.loadImage(url, image,
                Images.getFadeInImageOptionsWithDefaultImage(R.drawable.kayla_user_img));
    }

    private void init(){
        // Read first because the border, the shadow and the icon's border all derive from it.
        sBorderWidth = getResources().getDimensionPixelSize(R.dimen.signup_profile_thumb_border_width);
        int shadow = sBorderWidth / 3;
        sShadowWidth = sBorderWidth;
        // Inflates into this view, which must happen before the findViewById calls below.
        inflate(getContext(), R.layout.layout_profile_editor, this);
        setOnClickListener(v -> {
            if(!editable || listener == null) return;
            listener.updateProfileImage();
        });
        image = (CircleImageView)findViewById(R.id.profile_editor_img);
        image.setBorderColor(getResources().getColor(R.color.primary_pink));
        image.setBorderWidth(sBorderWidth);
        image.setElevation(2.0f);
        User user= GlobalUser.getUser();
        // Without a global user the picture stays as the layout defines it until setImageUrl,
        // setImageBitmap or setDefaultImage is called.
        if(user!=null) {
            Images.loadImage(user.getImageUrl(), image,
                    Images.getFadeInImageOptionsWithDefaultImage(R.drawable.kayla_user_img));
        }
        icon = (CircleImageView)findViewById(R.id.profile_editor_icon);
        icon.setImageResource(R.drawable.add);
        icon.setBorderColor(getResources().getColor(R.color.white));
        // The icon's border is a third of the profile border.
        icon.setBorderWidth(shadow);
        icon.setElevation(2.0f);
    }
}
