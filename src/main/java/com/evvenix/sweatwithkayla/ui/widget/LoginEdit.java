/*
 * A floating-label text field: a custom ViewGroup that stacks a borderless EditText, a title
 * TextView and an icon TextView, and checks the input according to one of five type codes. Every
 * text change restarts a 500 ms delay on the Handler, so validation runs once typing pauses. It
 * then sets the icon glyph, calls the ValidationListener, and slides the title up or down. The
 * flags animationRunning and animationState are shared between the Handler and the animator
 * callbacks, so only one title animation runs at a time and the title is never raised twice.
 */
package com.evvenix.sweatwithkayla.ui.widget;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.utils.FontUtils;
import com.evvenix.sweatwithkayla.utils.LogUtils;

public class LoginEdit extends ViewGroup {

    /**
     * Type codes held in mType; they pick the title and hint text, the input type and which branch
     * of the Handler validates the text.
     */
    public static final int EMAIL = 0;
    public static final int PASSWORD = 1;
    public static final int FIRST_NAME = 2;
    public static final int LAST_NAME = 3;
    public static final int DOB = 4;
    private EditText mEdit;
    private TextView mTitle;
    private TextView mIndicator;
    /**
     * animationRunning is true from the start of a title animation until its onAnimationEnd;
     * animationState is true while the title sits in its raised, visible position.
     */
    private boolean animationRunning, animationState;
    private ValidationListener mListener;
    private int mType;
    /**
     * Last trimmed text that the EMAIL or PASSWORD branch saw, so that text equal to it, ignoring
     * case, is not checked again; null until the first check.
     */
    private String lastEmail;
    private OnClickListener mClickListener;

    /**
     * Runs on the thread that built the view, since it uses the Looper captured at construction,
     * so it may touch the child views directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Code 1 is the debounced message posted from onTextChanged.
            if (msg.what == 1) {
                if (mType == EMAIL) {
                    String str = mEdit.getText().toString().trim();
                    boolean check = false;
                    // On the first check there is nothing to compare against, so the current text
                    // is stored and a check is forced.
                    if (lastEmail == null) {
                        LogUtils.log("LOGIN", "" + lastEmail + " : " + str);
                        lastEmail = str;
                        check = true;
                    }
                    if (!lastEmail.equalsIgnoreCase(str)) {
                        LogUtils.log("LOGIN", "" + lastEmail + " " + str);
                        check = true;
                    }
                    if (check) {
                        if (str.length() > 0) {
                            LogUtils.log("LOGIN", "change");
                            if (Patterns.EMAIL_ADDRESS.matcher(str).matches()) {
                                mIndicator.setVisibility(VISIBLE);
                                mIndicator.setText("\ue66c");
                                mIndicator.setTextColor(Color.WHITE);
                                if (mListener != null) {
                                    mListener.onValid();
                                }
                            } else {
                                mIndicator.setVisibility(VISIBLE);
                                mIndicator.setText("\ue677");
                                mIndicator.setTextColor(Color.WHITE);
                                if (mListener != null) {
                                    mListener.onInValid();
                                }
                            }
                            // The title is raised only if it is lowered and no animation is
                            // running; otherwise it already is, or will be, in the raised
                            // position.
                            if (!animationRunning) {
                                if (!animationState) {
                                    animationRunning = true;
                                    doAnimateTitle();
                                }
                            }
                        } else {
                            // Empty text hides the icon and lowers the title, but notifies no
                            // listener in this branch.
                            mIndicator.setVisibility(INVISIBLE);
                            if (!animationRunning) {
                                if (animationState) {
                                    animationRunning = true;
                                    doReverseAnimateTitle();
                                }
                            }
                        }
                    }
                    // Stored on every run, checked or not, so the next comparison is against the
                    // latest text.
                    lastEmail = str;
                } else if (mType == FIRST_NAME || mType == LAST_NAME) {
                    String str = mEdit.getText().toString().trim();
                    // For these types any non-empty trimmed text counts as valid; str can never be
                    // null here, so only the length test matters.
                    if (str != null && str.length() > 0) {
                        // The icon and the onValid call sit inside the animation guards, so they
                        // fire only on the change from lowered to raised. If an animation is still
                        // running at that moment, nothing happens until the next text change.
                        if (!animationRunning) {
                            if (!animationState) {
                                animationRunning = true;
                                doAnimateTitle();
                                mIndicator.setVisibility(VISIBLE);
                                mIndicator.setText("\ue66c");
                                mIndicator.setTextColor(Color.WHITE);
                                if (mListener != null) {
                                    mListener.onValid();
                                }
                            }
                        }
                    } else {
                        // Mirrors the case above: the icon is hidden and onInValid is called only
                        // while lowering a raised title.
                        if (!animationRunning) {
                            if (animationState) {
                                animationRunning = true;
                                doReverseAnimateTitle();
                                mIndicator.setVisibility(INVISIBLE);
                                if (mListener != null) {
                                    mListener.onInValid();
                                }
                            }
                        }
                    }
                } else if (mType == DOB) {
                    String str = mEdit.getText().toString().trim();
                    if (str != null && str.length() > 0) {
                        if (!animationRunning) {
                            if (!animationState) {
                                animationRunning = true;
                                doAnimateTitle();
                                mIndicator.setVisibility(VISIBLE);
                                mIndicator.setText("\ue66c");
                                mIndicator.setTextColor(Color.WHITE);
                                if (mListener != null) {
                                    mListener.onValid();
                                }
                            }
                        }
                    } else {
                        if (!animationRunning) {
                            if (animationState) {
                                animationRunning = true;
                                doReverseAnimateTitle();
                                mIndicator.setVisibility(INVISIBLE);
                                if (mListener != null) {
                                    mListener.onInValid();
                                }
                            }
                        }
                    }
                } else if (mType == PASSWORD) {
                    // The password branch reuses lastEmail as its own memory of the previous text,
                    // with the same first-run and ignore-case rules as EMAIL.
                    String str = mEdit.getText().toString().trim();
                    boolean check = false;
                    if (lastEmail == null) {
                        lastEmail = str;
                        check = true;
                    }
                    if (!lastEmail.equalsIgnoreCase(str)) {
                        check = true;
                    }
                    if (check) {
                        if (str.length() <= 0) {
                            mIndicator.setVisibility(INVISIBLE);
                            if (!animationRunning) {
                                if (animationState) {
                                    animationRunning = true;
                                    doReverseAnimateTitle();
                                }
                            }
                        } else if (str.length() > 7) {
                            mIndicator.setVisibility(VISIBLE);
                            mIndicator.setText("\ue66c");
                            mIndicator.setTextColor(Color.WHITE);
                            if (mListener != null) {
                                mListener.onValid();
                            }
                            if (!animationRunning) {
                                if (!animationState) {
                                    animationRunning = true;
                                    doAnimateTitle();
                                }
                            }
                        } else {
                            // One to seven characters show the second glyph and raise the title,
                            // but call neither listener method.
                            mIndicator.setVisibility(VISIBLE);
                            mIndicator.setText("\ue677");
                            mIndicator.setTextColor(Color.WHITE);
                            if (!animationRunning) {
                                if (!animationState) {
                                    animationRunning = true;
                                    doAnimateTitle();
                                }
                            }
                        }
                    }
                    lastEmail = str;
                }
            } else {
                // Any other message code runs a length-only check: empty hides the icon, under 8
                // calls onInValid, and 8 or more calls onValid, with no title animation and no
                // comparison to the last text.
                String str = mEdit.getText().toString().trim();
                if (str.length() <= 0) {
                    mIndicator.setVisibility(INVISIBLE);
                } else if (str.length() < 8) {
                    mIndicator.setVisibility(VISIBLE);
                    mIndicator.setText("\ue677");
                    mIndicator.setTextColor(Color.WHITE);
                    if (mListener != null) {
                        mListener.onInValid();
                    }
                } else {
                    mIndicator.setVisibility(VISIBLE);
                    mIndicator.setText("\ue66c");
                    mIndicator.setTextColor(Color.WHITE);
                    if (mListener != null) {
                        mListener.onValid();
                    }
                }
            }
        }
    };

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The edit box fills the full width and is aligned to the bottom. onMeasure gives it the
        // full height, so it covers the whole view.
        mEdit.layout(0, getMeasuredHeight() - mEdit.getMeasuredHeight(),
                getMeasuredWidth(), getMeasuredHeight());
        // The icon is a square, one view-height on each side, set flush with the right edge of the
        // edit box and centred vertically.
        mIndicator.layout(mEdit.getRight()
                        - mIndicator.getMeasuredWidth()
                , (getMeasuredHeight() - mIndicator.getMeasuredHeight()) / 2
                , mEdit.getRight()
                , (getMeasuredHeight() + mIndicator.getMeasuredHeight()) / 2
        );
        // The title starts centred vertically and shifted right by the hint_offset dimension, so
        // it lines up with the hint. The animations then move it up from there by its own height.
        mTitle.layout(getResources().getDimensionPixelSize(R.dimen.hint_offset)
                , (getMeasuredHeight() - mTitle.getMeasuredHeight()) / 2,
                getResources().getDimensionPixelSize(R.dimen.hint_offset) + getMeasuredWidth(),
                (getMeasuredHeight() + mTitle.getMeasuredHeight()) / 2);
    }

    @Override
    protected void onMeasure(int widthMesaureSpec, int heightMeasureSpec) {
        // The default measurement fixes this view's own size first, because every child below is
        // sized from getMeasuredWidth and getMeasuredHeight.
        super.onMeasure(widthMesaureSpec, heightMeasureSpec);
        mIndicator.measure(MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        LogUtils.log("LoginEdit", "" + getMeasuredWidth() + " : " + getMeasuredHeight());
        mEdit.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        // UNSPECIFIED lets the title take its natural text size.
        mTitle.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    public LoginEdit(Context context) {
        super(context);
        init();
    }

    public LoginEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads the type code before init runs, since init chooses the title, hint and input type
        // from mType. Index 0 of the LoginEdit styleable defaults to 0, which is EMAIL.
        final TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.LoginEdit,
                0, 0);
        try {
            mType = a.getInteger(0, 0);
        } finally {
            // Recycling in finally returns the TypedArray even if reading the attribute throws.
            a.recycle();
        }
        init();
    }

    /**
     * Changes only which Handler branch validates the text. The title, hint and input type set in
     * init stay as they were.
     */
    public void setType(int type) {
        this.mType = type;
    }

    /**
     * Fades the title out and moves it down by its measured height over 200 ms. Only
     * onAnimationEnd clears animationRunning and marks the title lowered.
     */
    private void doReverseAnimateTitle() {
        mTitle.animate().alpha(0).yBy(mTitle.getMeasuredHeight()).setDuration(200).setListener(
                new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animationRunning = false;
                        animationState = false;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }
        ).start();
    }

    /**
     * Reverse of doReverseAnimateTitle: fades the title in, moves it up by its height, and marks
     * it raised when the animation ends.
     */
    private void doAnimateTitle() {
        mTitle.animate().alpha(1).yBy(-mTitle.getMeasuredHeight()).setDuration(200).setListener(
                new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animationRunning = false;
                        animationState = true;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }
        ).start();
    }

    /**
     * Builds and adds the three children. It must run after mType is set, and the two- and
     * three-argument-plus constructors call it last for that reason.
     */
    private void init() {
        mEdit = new EditText(getContext());
        mEdit.setSingleLine();
        // Removing the background lets the title and icon behind the edit box show through.
        mEdit.setBackground(null);
        mEdit.setHintTextColor(getResources().getColor(R.color.light_white_text));
        mEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Validate once typing has paused for 500 ms
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1, 500L);
            }
        });
        mTitle = new TextView(getContext());
        // When no type attribute is read, as in the one-, three- and four-argument constructors,
        // mType keeps its default 0 and these EMAIL settings apply.
        if (mType == EMAIL) {
            mTitle.setText(getResources().getString(R.string.email));
            mEdit.setHint(getContext().getString(R.string.email));
            mEdit.setInputType(InputType.TYPE_CLASS_TEXT |
                    InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        } else if (mType == PASSWORD) {
            mTitle.setText(getResources().getString(R.string.password));
            mEdit.setHint(getContext().getString(R.string.password));
            mEdit.setInputType(InputType.TYPE_CLASS_TEXT |
                    InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else if (mType == FIRST_NAME) {
            mTitle.setText(getResources().getString(R.string.first_name));
            mEdit.setHint(getContext().getString(R.string.first_name));
        } else if (mType == LAST_NAME) {
            mTitle.setText(getResources().getString(R.string.last_name));
            mEdit.setHint(getContext().getString(R.string.last_name));
        } else if (mType == DOB) {
            mTitle.setText(getResources().getString(R.string.date_of_birth));
            mEdit.setHint(getContext().getString(R.string.date_of_birth));
        }
        if (mClickListener != null) {
            mEdit.setFocusable(false);
            mEdit.setOnClickListener(mClickListener);
        }
        // Each child is inserted at index 0, so the final order is icon, title, edit box. The edit
        // box is drawn last, on top, and takes the touches.
        addViewInLayout(mEdit, 0, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT), true);
        // The title starts invisible; doAnimateTitle reveals it by animating alpha to 1.
        mTitle.setAlpha(0);
        mTitle.setY(0);
        mTitle.setTypeface(FontUtils.getOpenSansRegular(getContext()));
        mTitle.setTextSize(13);
        mTitle.setTextColor(Color.WHITE);
        addViewInLayout(mTitle, 0, new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT), true);
        mIndicator = new TextView(getContext());
        mIndicator.setTypeface(FontUtils.getIcommon(getContext()));
        mIndicator.setTextSize(24);
        mIndicator.setGravity(Gravity.CENTER);
        addViewInLayout(mIndicator, 0, new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT), true);
    }

    /**
     * Returns trimmed text, the same string that validation checks.
     */
    public String getText() {
        return mEdit.getText().toString().trim();
    }

    /**
     * Setting text fires the TextWatcher, so validation and any title animation follow 500 ms
     * later.
     */
    public void setText(String str) {
        if (mEdit != null) {
            mEdit.setText(str);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LoginEdit(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public LoginEdit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        mClickListener = l;
        if (mEdit != null) {
            mEdit.setFocusable(false);
            mEdit.setOnClickListener(mClickListener);
        }
    }

    public interface ValidationListener {
        void onValid();

        void onInValid();
    }

    /**
     * If the field is empty when the listener is attached, onInValid is called at once so the
     * caller starts with a known state. If the field is not empty, nothing is reported until the
     * next validation.
     */
    public void setValidationListener(ValidationListener vl) {
        this.mListener = vl;
        if (mEdit != null) {
            if (mEdit.length() == 0) {
                mListener.onInValid();
            }
        }
    }
}
