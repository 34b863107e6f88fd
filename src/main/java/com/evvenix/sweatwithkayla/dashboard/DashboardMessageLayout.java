/*
 * A message banner that inflates its own layout, shows an icon, a title and body text, and offers
 * dismiss and solve actions. Either show overload makes it visible at its resting position.
 * dismiss slides it up out of view and then hides it, and solve announces the request over the
 * default EventBus. Touches on the banner go through a gesture detector whose onDown always
 * returns true, so the banner keeps the touch stream that starts on it rather than letting it fall
 * through to views underneath.
 */
package com.evvenix.sweatwithkayla.dashboard;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.OverScroller;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GestureDetectorCompat;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvenix.sweatwithkayla.R;

import org.greenrobot.eventbus.EventBus;

public class DashboardMessageLayout extends FrameLayout implements GestureDetector.OnGestureListener {

    /**
     * Filled by ButterKnife.bind in init from the inflated children; these fields are null before
     * that.
     */
    @BindView(R.id.message)
    ConstraintLayout messageFrame;
    @BindView(R.id.icon)
    AppCompatImageView icon;
    @BindView(R.id.textIcon)
    TextView textIcon;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.dismiss)
    TextView dismiss;
    @BindView(R.id.solve)
    TextView solve;

    private GestureDetectorCompat detector;
    private OverScroller scroller;
    public DashboardMessageLayout(Context context) {
        super(context);
        init(context);
    }

    public DashboardMessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public DashboardMessageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    /**
     * All three constructors end here, so the banner is usable whether it is built in code or from
     * XML.
     */
    private void init(Context context) {
        // Inflates into this view itself, which is why bind(this) below finds the children under
        // this.
        inflate(getContext(), R.layout.layout_dashboard_message, this);
        // Binding must follow inflation; otherwise the required lookups for message, icon and the
        // rest throw.
        ButterKnife.bind(this);

        // Both use the constructor's context; the detector reports gestures back to this class's
        // callbacks.
        detector = new GestureDetectorCompat(context, this);
        scroller = new OverScroller(context);
    }

    @OnClick(R.id.dismiss)
    void dismiss() {
        // Slides up to y = -measured height, so a banner 200 px tall ends at -200, fully above its
        // parent's top edge. After that it is hidden until show puts it back.
        animate()
                .y(-getMeasuredHeight())
                .setDuration(800)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        setVisibility(GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                })
                .start();
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Stops any scroller motion in progress and asks for a redraw on the next animation frame.
        scroller.forceFinished(true);
        ViewCompat.postInvalidateOnAnimation(this);

        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
         return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (detector.onTouchEvent(event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Image-icon form. It is the only show overload that makes solve visible, so after the text
     * form solve keeps whatever visibility it already had.
     */
    public void show(int icon, String title, String content) {
        setVisibility(VISIBLE);
        // Back in place after a dismiss slid it above its parent.
        setTranslationY(0);
        textIcon.setVisibility(INVISIBLE);
        this.icon.setVisibility(VISIBLE);
        this.icon.setImageResource(icon);
        this.icon.setColorFilter(getResources().getColor(R.color.white));
        this.title.setText(title);
        this.content.setText(content);

        solve.setVisibility(VISIBLE);
    }

    /**
     * Text-icon form: the string is shown in textIcon while the image icon is hidden, and the
     * translation is reset for the same reason as in the other overload.
     */
    public void show(String icon, String title, String content) {
        setVisibility(VISIBLE);
        setTranslationY(0);
        textIcon.setVisibility(VISIBLE);
        this.icon.setVisibility(INVISIBLE);
        this.textIcon.setText(icon);
        this.title.setText(title);
        this.content.setText(content);
    }

    @OnClick(R.id.solve)
    void solve() {
        // Posts to the default EventBus, so only subscribers registered there for
        // SolveMessageEvent are notified; the banner itself stays visible.
        EventBus.getDefault().post(new SolveMessageEvent());
    }

    /**
     * Carries no data; receivers act on its type alone.
     */
    class SolveMessageEvent {
    }
}
