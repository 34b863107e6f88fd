/*
 * Lays out a scrolling recipe screen: a picture on top, a fixed-height head box resting on the
 * view's bottom edge, and below it, off screen, the ingredient list, the numbered method steps and
 * a back-to-top box. Touch events go to a RecipeListScroller, which is given scrollListener in
 * onMeasure. The listener clamps or dampens each offset and hands it to moveChild, which shifts
 * every child with setY and resizes the picture to fill the space above the head box. setRecipe
 * must run before content below the head box exists, since it creates those boxes and fills the
 * head box texts. A bottom edge glow is drawn over the content when scrolling hits the end, and a
 * moving arrow loops only while the head box sits at rest.
 */
package com.evvenix.sweatwithkayla.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.EdgeEffectCompat;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.entities.Recipe;
import com.evvenix.sweatwithkayla.entities.RecipeMethod;
import com.evvenix.sweatwithkayla.utils.FontUtils;
import com.evvenix.sweatwithkayla.utils.Images;
import com.evvenix.sweatwithkayla.utils.StateListCreator;

/**
 * Children are placed once by onLayout and then moved by setY translation, so scrolling does not
 * request a new layout pass.
 */
public class RecipeList extends ViewGroup {
    /**
     * Created in init; receives every touch, intercept and computeScroll call from this view.
     */
    private RecipeListScroller scroller;
    private ImageView headPicture;
    private RelativeLayout headBox;
    private LayoutInflater inflater;
    /**
     * Pixel height from R.dimen.box_height; the head box is measured to exactly this and the
     * picture gets the rest of the view.
     */
    private int boxHeight;
    private LinearLayout ingredient;
    private RelativeLayout bottomBox;
    private LinearLayout methods;
    private View arrow;
    private ValueAnimator arrowAnimator;
    /**
     * Resting Y of the arrow, recorded before animating so stopMovingArrow can put it back.
     */
    private int arrowY;

    /**
     * Offsets are in pixels: negative moves content up, positive pulls it down. Each callback
     * clamps or dampens the offset, then applies it through moveChild.
     */
    private final VerticalScrollerListener scrollListener = new VerticalScrollerListener() {
        @Override
        public boolean onDrag(int offset, float speed) {
            // onDrag returns true only when the move hit the bottom clamp or the head box is at or
            // below its resting place; free scrolling returns false.
            boolean enable = true;

            if (offset < 0) {
                if (bottomBox != null) {
                    int scrollHeight;
                    // Clamp once the move would lift the bottom box's lower edge to or above the
                    // view's bottom: the offset shrinks to the gap left, so the last box ends
                    // flush. Example: view 1000, bottom box bottom at 1030, offset -80 gives
                    // offset -30.
                    if (bottomBox.getY() + bottomBox.getMeasuredHeight() + offset <= getMeasuredHeight()) {
                        // A true result from the glow asks for another frame so draw can show it.
                        if (edgeGlowBottom.onPull((float) offset / (float) getHeight(), 1.f
                                - speed / (float) (getWidth()))) {
                            ViewCompat.postInvalidateOnAnimation(RecipeList.this);
                        }

                        scrollHeight = getMeasuredHeight()
                                - (int) bottomBox.getY()
                                - bottomBox.getMeasuredHeight();
                        offset = scrollHeight;
                    } else {
                        enable = false;
                    }
                } else if (headBox.getY()
                        + headBox.getMeasuredHeight() + offset <= getMeasuredHeight()) {
                    int scrollHeight = getMeasuredHeight() - (int) headBox.getY()
                            - headBox.getMeasuredHeight();
                    offset = scrollHeight;
                } else {
                    enable = false;
                }
            } else {
                // Pulling down past the top gets more resistance the further the head box is dragged
                if (headBox.getY()
                        + headBox.getMeasuredHeight() + offset >= getMeasuredHeight() + headBox.getMeasuredHeight() * 2 / 3) {
                    // Thresholds test the undamped offset against the head box's bottom. With a
                    // 1000 px view and a 300 px head box resting at Y 700, a 60 px pull reaches
                    // 1060, under 1150, so it halves to 30; with the box already at Y 860 the same
                    // pull reaches 1220, past 1200, so it becomes 10. Integer division drops small
                    // pulls: 5 / 6 is 0.
                    offset /= 6;
                } else if (headBox.getY()
                        + headBox.getMeasuredHeight() + offset >= getMeasuredHeight() + headBox.getMeasuredHeight() / 2) {
                    offset /= 4;
                } else if (headBox.getY()
                        + headBox.getMeasuredHeight() + offset >= getMeasuredHeight()) {
                    offset /= 2;
                } else {
                    // Head box still above its resting place: the offset passes through unchanged,
                    // but the call reports false.
                    enable = false;
                }
            }

            // Runs in every branch, including when clamping left a zero offset.
            moveChild(offset);

            return enable;
        }

        // Same limits as onDrag for movement that comes with a speed, but downward overshoot is
        // damped less (thirds, halves, then unchanged) and every upward move reports false.
        @Override
        public boolean onMove(int offset, float speed) {
            boolean enable = true;

            if (offset > 0) {
                if (headBox.getY()
                        + headBox.getMeasuredHeight() + offset >= getMeasuredHeight() + headBox.getMeasuredHeight() * 2 / 3) {
                    offset /= 3;
                } else if (headBox.getY()
                        + headBox.getMeasuredHeight() + offset >= getMeasuredHeight() + headBox.getMeasuredHeight() / 2) {
                    offset /= 2;
                } else if (headBox.getY()
                        + headBox.getMeasuredHeight() + offset >= getMeasuredHeight()) {
                    offset /= 1;
                } else {
                    enable = false;
                }
            } else {
                if (bottomBox != null) {
                    if (bottomBox.getY() + bottomBox.getMeasuredHeight() + offset <= getMeasuredHeight()) {
                        // Hitting the bottom here feeds the integer speed to the glow as an
                        // absorbed velocity rather than a pull.
                        if (edgeGlowBottom.onAbsorb((int) speed)) {
                            ViewCompat.postInvalidateOnAnimation(RecipeList.this);
                        }
                        int scrollHeight = getMeasuredHeight()
                                - (int) bottomBox.getY()
                                - bottomBox.getMeasuredHeight();
                        offset = scrollHeight;
                    }
                } else if (headBox.getY()
                        + headBox.getMeasuredHeight() + offset <= getMeasuredHeight()) {
                    int scrollHeight = getMeasuredHeight() - (int) headBox.getY()
                            - headBox.getMeasuredHeight();
                    offset = scrollHeight;
                }
                enable = false;
            }

            moveChild(offset);

            return enable;
        }

        // When a drag ends with the head box pulled below its resting place, scrolls back by the
        // overshoot; a head box bottom at 1120 in a 1000 px view gives scroll(-120, 500). The glow
        // is released first so it can fade.
        @Override
        public void onDragEnd() {
            if (edgeGlowBottom != null) {
                edgeGlowBottom.onRelease();
            }

            if (((int) headBox.getY()
                    + headBox.getMeasuredHeight())
                    > getMeasuredHeight()) {
                scroller.scroll(-(int) headBox.getY()
                        - headBox.getMeasuredHeight()
                        + getMeasuredHeight(), 500);
            }
        }

        // Sums the heights of the content below the head box; the head box and picture are not
        // counted, and before setRecipe the result is 0.
        @Override
        public int getMaxScrollLength() {
            int length = 0;

            if (ingredient != null) {
                length += ingredient.getMeasuredHeight();
            }

            if (methods != null) {
                length += methods.getMeasuredHeight();
            }

            if (bottomBox != null) {
                length += bottomBox.getMeasuredHeight();
            }

            return length;
        }

        // Same spring-back as onDragEnd, without touching the glow.
        @Override
        public void endScroll() {
            if (((int) headBox.getY()
                    + headBox.getMeasuredHeight())
                    > getMeasuredHeight()) {
                scroller.scroll(-(int) headBox.getY()
                        - headBox.getMeasuredHeight()
                        + getMeasuredHeight(), 500);
            }
        }
    };
    /**
     * Created in init after scrollListener exists; the listener reads it only when called.
     */
    private EdgeEffectCompat edgeGlowBottom;
    private ViewGroup summary;
    private TextView serve;
    private TextView prepTime;
    private TextView cookTime;
    private ViewGroup cookTimeCell;
    private TextView title;
    private TextView difficulty;
    /**
     * Read live by the ingredient adapter callbacks, so they use the latest recipe passed to
     * setRecipe.
     */
    private Recipe recipe;
    private ProgressBar progress;

    public RecipeList(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public RecipeList(Context context) {
        super(context);

        init(context);
    }

    /**
     * Builds the picture and head box and adds them without requesting layout.
     */
    private void init(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        boxHeight = context.getResources().getDimensionPixelSize(R.dimen.box_height);
        headPicture = new ImageView(context);
        headPicture.setImageResource(R.drawable.kayla_food_preloader);
        headPicture.setScaleType(ImageView.ScaleType.CENTER_CROP);
        initHeadBox();
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                boxHeight);
        // Both go in at index 0, so the picture ends up first in child order and the head box
        // draws over it; every box added later at index 0 draws beneath them.
        addViewInLayout(headBox, 0, params, true);
        addViewInLayout(headPicture, 0, params, true);

        setBackgroundColor(Color.WHITE);
        // The scroller gets this view now; its listener is attached in onMeasure.
        scroller = new RecipeListScroller(this);
        scroller.enableFling(true);
        edgeGlowBottom = new EdgeEffectCompat(context);
    }

    /**
     * Inflates the head box once and caches its text views, which setRecipe and setLoading rely
     * on.
     */
    private void initHeadBox() {
        if (headBox == null) {
            headBox = (RelativeLayout) inflater.inflate(R.layout.layout_recipe_head, this, false);
        }
        title = headBox.findViewById(R.id.recipe_head_title);
        summary = headBox.findViewById(R.id.recipe_head_summary);
        serve = headBox.findViewById(R.id.recipe_head_serve);
        prepTime = headBox.findViewById(R.id.recipe_head_time);
        cookTime = headBox.findViewById(R.id.recipe_head_cook);
        cookTimeCell = headBox.findViewById(R.id.recipe_head_cook_cell);
        difficulty = headBox.findViewById(R.id.recipe_head_difficulty);
    }

    /**
     * Positions are offsets from where onLayout put each child. The arrow loop stops while the
     * head box is above its resting Y and restarts when it lands exactly on it.
     */
    private void moveChild(int offset) {
        headBox.setY(headBox.getY() + offset);
        if (headBox.getY() < getMeasuredHeight() - headBox.getMeasuredHeight()) {
            stopMovingArrow();
        } else if (headBox.getY() == getMeasuredHeight() - headBox.getMeasuredHeight()) {
            moveArrow();
        }

        // The picture fills the space above the head box
        int pictureHeight = (int) headBox.getY();
        // The head box's Y is the picture's height: pulled down, the picture grows; scrolled above
        // the top, it collapses to zero. Example: head box Y 760 remeasures the picture to 760 px.
        if (pictureHeight >= 0) {
            headPicture.measure(
                    MeasureSpec.makeMeasureSpec(headPicture.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(pictureHeight, MeasureSpec.EXACTLY));
            headPicture.layout(
                    0,
                    0,
                    getMeasuredWidth(),
                    headPicture.getMeasuredHeight());
        } else {
            headPicture.layout(
                    0,
                    0,
                    getMeasuredWidth(),
                    0);
        }

        if (ingredient != null) {
            ingredient.setY(ingredient.getY() + offset);
        }
        if (methods != null) {
            methods.setY(methods.getY() + offset);
        }
        if (bottomBox != null) {
            bottomBox.setY(bottomBox.getY() + offset);
        }
    }

    /**
     * The glow is drawn after the children, so it sits over the content.
     */
    @Override
    public void draw(Canvas c) {
        super.draw(c);
        if (!edgeGlowBottom.isFinished()) {
            final int restoreCount = c.save();

            final int width = getWidth();
            final int height = getHeight();

            // Flip the canvas so the glow is drawn at the bottom edge
            c.translate(-width, height);
            // Translating by (-width, height) and rotating 180 degrees about (width, 0) maps the
            // glow's top edge onto the view's bottom edge across the full width.
            c.rotate(180, width, 0);
            edgeGlowBottom.setSize(width, height);
            // True while the glow is still animating, so another frame is posted.
            if (edgeGlowBottom.draw(c)) {
                ViewCompat.postInvalidateOnAnimation(RecipeList.this);
            }

            c.restoreToCount(restoreCount);
        }
    }

    /**
     * The picture gets the view's height minus boxHeight and the head box exactly boxHeight, so at
     * rest they fill the view; e.g. a 1000 px view with boxHeight 300 gives a 700 px picture. The
     * lower boxes get an unspecified height and measure to their full content, which can exceed
     * the view.
     */
    @Override
    protected void onMeasure(int widthMesaureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMesaureSpec, heightMeasureSpec);
        // Attached on every measure pass; it is the same listener object each time.
        scroller.setListener(scrollListener);

        int height = getMeasuredHeight() - boxHeight;
        headPicture.measure(widthMesaureSpec,
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));

        headBox.measure(widthMesaureSpec,
                MeasureSpec.makeMeasureSpec(boxHeight, MeasureSpec.EXACTLY));

        if (ingredient != null) {
            ingredient.measure(widthMesaureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }

        if (methods != null) {
            methods.measure(widthMesaureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }

        if (bottomBox != null) {
            ViewGroup.LayoutParams layoutParams = bottomBox.getLayoutParams();
            // The layout params height is used as an exact size, so the bottom box's layout must
            // give a fixed pixel height.
            bottomBox.measure(widthMesaureSpec, MeasureSpec.makeMeasureSpec(layoutParams.height, MeasureSpec.EXACTLY));
        }
    }

    /**
     * Puts every child at its resting place: head box flush with the bottom edge, then
     * ingredients, method steps and bottom box stacked below the view. The setY calls undo any
     * scroll translation, so a layout pass returns the list to its top.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        headPicture.layout(0, 0,
                getMeasuredWidth(), headPicture.getMeasuredHeight());

        headBox.layout(0, headPicture.getMeasuredHeight(),
                getMeasuredWidth(), getMeasuredHeight());
        headBox.setY(getMeasuredHeight() - headBox.getMeasuredHeight());

        if (ingredient != null) {
            ingredient.layout(0, headBox.getBottom(),
                    getMeasuredWidth(), headBox.getBottom() + ingredient.getMeasuredHeight());
            ingredient.setY(headBox.getBottom());

            if (methods != null) {
                methods.layout(0, ingredient.getBottom(),
                        getMeasuredWidth(), ingredient.getBottom() + methods.getMeasuredHeight());
                methods.setY(ingredient.getBottom());
            }
            // Stacked under the method steps, so this relies on methods existing alongside the
            // ingredients, as setRecipe ensures.
            if (bottomBox != null) {
                bottomBox.layout(0, methods.getBottom(),
                        getMeasuredWidth(), methods.getBottom() + bottomBox.getMeasuredHeight());
                bottomBox.setY(methods.getBottom());
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return scroller.onTouchEvent(event);
    }

    /**
     * The framework calls this while drawing so the scroller can step any scroll in progress.
     */
    @Override
    public void computeScroll() {
        scroller.scroll();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scroller.onInterceptTouchEvent(ev);
    }

    /**
     * Children handle the event first; only when nothing consumed it does the scroller also see
     * it, and the result is returned unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handle = super.dispatchTouchEvent(ev);

        if (!handle) {
            scroller.dispatchTouchEvent(ev);
        }

        return handle;
    }

    public void setFoodTitle(String text) {
        if (title != null) {
            title.setText(text);
        }
    }

    private String imageUrl;

    /**
     * Remembers the URL so setPictureAndDesc can skip reloading the same image.
     */
    public void setImageUrl(String url) {
        if (headPicture != null) {
            imageUrl = url;
            Images.loadImage(imageUrl, headPicture, Images.getFadeInImageOptionsWithDefaultImage(R.drawable.kayla_food_preloader, 800));
        }
    }

    /**
     * Looks up the progress bar once in the view tree; summary comes from initHeadBox. INVISIBLE
     * rather than GONE keeps the head box's arrangement steady when switching.
     */
    public void setLoading(boolean loading) {
        if (progress == null) {
            progress = findViewById(R.id.recipe_loading);
        }
        if (loading) {
            summary.setVisibility(View.INVISIBLE);
            progress.setVisibility(View.VISIBLE);
        } else {
            summary.setVisibility(View.VISIBLE);
            progress.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * On first use finds the arrow, shows it and records its resting Y. The loop starts only while
     * the head box rests exactly on the bottom edge, and any earlier loop is cancelled first so
     * two never run together.
     */
    private void moveArrow() {
        if (arrow == null) {
            arrow = findViewById(R.id.recipe_moving_arrow);
            arrow.setVisibility(View.VISIBLE);
            arrowY = (int) arrow.getY();
        }
        if (headBox != null && headBox.getY() + headBox.getMeasuredHeight() == getMeasuredHeight()) {
            stopMovingArrow();

            arrowAnimator = ValueAnimator.ofFloat(0.f, 1.f);
            arrowAnimator.setInterpolator(new LinearInterpolator());
            arrowAnimator.setDuration(1000);
            // Each second the arrow slides 50 px below its resting Y while fading out, then
            // restarts; at progress 0.5 it is 25 px lower at half opacity.
            arrowAnimator.addUpdateListener(animation -> {
                float progress = (Float) animation.getAnimatedValue();
                arrow.setY(arrowY + 50 * progress);
                arrow.setAlpha(1 - progress);
            });
            arrowAnimator.setRepeatCount(ValueAnimator.INFINITE);
            arrowAnimator.setRepeatMode(ValueAnimator.RESTART);
            arrowAnimator.start();
        }
    }

    /**
     * The animator reference is kept after cancelling, so later calls reset the arrow again.
     */
    private void stopMovingArrow() {
        if (arrowAnimator != null) {
            arrowAnimator.cancel();
            if (arrow != null) {
                arrow.setAlpha(1);
                arrow.setY(arrowY);
            }
        }
    }

    /**
     * Fills the head box first, then builds or refills the ingredients, method steps and bottom
     * box in the order onLayout stacks them.
     */
    public void setRecipe(Recipe recipe) {
        this.recipe = recipe;
        setPictureAndDesc();
        setIngredient();
        setMethods();
        setBottomBox();
        // addViewInLayout asks for no layout, so the next one is asked for here.
        requestLayout();
    }

    private void setPictureAndDesc() {
        // Keeps only the digits of the recipe body, so a body of "Serves 4" gives 4 and "2-3"
        // gives 23.
        String serveText = getResources().getString(R.string.serves) + " " + recipe.getBody().replaceAll("[^0-9]", "");
        serve.setText(serveText);
        prepTime.setText(recipe.getPrepTime() + " " + getResources().getString(R.string.min));
        // A cook time of zero or less hides the whole cook-time cell.
        if (recipe.getCookTime() <= 0) {
            cookTimeCell.setVisibility(GONE);
        } else {
            cookTimeCell.setVisibility(VISIBLE);
            cookTime.setText(recipe.getCookTime() + " " + getResources().getString(R.string.min));
        }

        if (arrow == null) {
            arrow = findViewById(R.id.recipe_moving_arrow);
            arrow.setVisibility(View.VISIBLE);
        }
        // The arrow's resting Y is read 200 ms later rather than now, then the loop starts if the
        // head box is at rest; the Handler posts to the calling thread's looper.
        new Handler().postDelayed(() -> {
            arrowY = (int) arrow.getY();
            moveArrow();
        }, 200);

        // No URL from setImageUrl loads the recipe image over the placeholder; a different URL
        // loads without a default image; the same URL loads nothing, as setImageUrl already did.
        if (imageUrl == null) {
            Images.loadImage(recipe.getImage(), headPicture, Images.getFadeInImageOptionsWithDefaultImage(R.drawable.kayla_food_preloader, 800));

        } else if (!imageUrl.equals(recipe.getImage())) {
            Images.loadImage(recipe.getImage(), headPicture, Images.IMAGE_LOADER_OPTIONS_NO_DEFAULT);
        }

        // Scrolls by minus the ingredients' current Y, bringing their top to the view's top; at Y
        // 1000 this is scroll(-1000, 500).
        arrow.setOnClickListener(v -> {
            scroller.scroll(-(int) ingredient.getY(), 500);
        });

        String recipeTitle = recipe.getName();
        if (!TextUtils.isEmpty(recipeTitle)) {
            title.setText(recipeTitle);
        }
        // Difficulty 1, 2 and 3 map to their labels; any other value falls back to the easy label.
        if (recipe.getDifficulty() == 1) {
            difficulty.setText(getResources().getString(R.string.easy));
        } else if (recipe.getDifficulty() == 2) {
            difficulty.setText(getResources().getString(R.string.moderate));
        } else if (recipe.getDifficulty() == 3) {
            difficulty.setText(getResources().getString(R.string.hard));
        } else {
            difficulty.setText(getResources().getString(R.string.easy));
        }
    }

    /**
     * Inflates and adds the ingredient box once; later calls restyle it and set a fresh adapter.
     */
    private void setIngredient() {
        if (ingredient == null) {
            ingredient = (LinearLayout) inflater.inflate(R.layout.layout_ingredients, this, false);
            ViewGroup.LayoutParams params =
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            addViewInLayout(ingredient, 0, params, true);
        }

        TextView title = ingredient.findViewById(R.id.ingredient_title);
        title.setTypeface(FontUtils.getGilroyBold(getContext()));
        title.setText("    " + getResources().getString(R.string.ingredients) + "    ");

        TableView content = ingredient.findViewById(R.id.ingredient_content);
        content.setPadding(true);
        content.setEnabled(false);
        content.setItemHeight(getResources().getDimensionPixelSize(R.dimen.ingredient_item_height));
        content.setTitleLeft(getResources().getDimensionPixelSize(R.dimen.setting_item_left));
        content.setRightMargin(getResources().getDimensionPixelSize(R.dimen.setting_item_left));
        content.setAdapter(new TableViewAdapter() {
            @Override
            public int getCount() {
                return recipe.getIngredients().size();
            }

            @Override
            public int getType(int row) {
                // Ingredients with alternatives are shown as a carousel
                if (row < recipe.getIngredients().size() && row >= 0
                        && recipe.getIngredients().get(row).getAlternatives() != null
                        && recipe.getIngredients().get(row).getAlternatives().size() > 0) {
                    return 6;
                }
                // Rows outside the list or without alternatives fall through to type 0.
                return 0;
            }

            @Override
            public Content getNormalContent(int row) {
                Content content = new Content();

                content.dim = recipe.getIngredients().get(row).getBody();
                content.typeface = FontUtils.getGilroyRegular(getContext());
                content.size = getResources().getDimensionPixelSize(R.dimen.ingredient_text_size);
                content.color = getResources().getColor(R.color.grey_60);

                return content;
            }

            @Override
            public boolean isClickable(int row) {
                // Same check as getType, so every carousel row is clickable.
                return row < recipe.getIngredients().size() && row >= 0
                        && recipe.getIngredients().get(row).getAlternatives() != null
                        && recipe.getIngredients().get(row).getAlternatives().size() > 0;
            }

            // Position 0 shows the ingredient itself and positions 1 to n its alternatives, so two
            // alternatives give a count of 3 and position 2 shows the second alternative.
            @Override
            public CarouselAdapter getCarouselAdapter(final int row) {
                return new CarouselAdapter() {
                    @Override
                    public int getCount() {
                        return recipe.getIngredients().get(row).getAlternatives().size() + 1;
                    }

                    @Override
                    public View getView(int position, View convertView) {
                        // A reused view keeps its gravity and params; the styling below is
                        // reapplied on each call.
                        if (convertView == null) {
                            convertView = new TextView(getContext());
                            ((TextView) convertView).setGravity(Gravity.CENTER);
                            convertView.setLayoutParams(new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT
                            ));
                        }

                        TextView textView = (TextView) convertView;

                        // 16 dp converted to pixels for the side padding; top and bottom padding
                        // are kept.
                        int dim = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                16, getResources().getDisplayMetrics());
                        textView.setPadding(dim, textView.getPaddingTop(), dim, textView.getPaddingBottom());
                        textView.setTypeface(FontUtils.getGilroyRegular(getContext()));
                        textView.setTextColor(getResources().getColor(R.color.grey_60));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.ingredient_text_size));

                        if (position == 0) {
                            textView.setText(recipe.getIngredients().get(row).getBody());
                        } else {
                            textView.setText(recipe.getIngredients().get(row).getAlternatives().get(position - 1).getBody());
                        }

                        return convertView;
                    }
                };
            }
        });
    }

    /**
     * Reuses the ingredient layout for the steps: its table is hidden and the second container
     * shown, emptied first so a repeated setRecipe does not stack old steps under new ones.
     */
    private void setMethods() {
        if (methods == null) {
            methods = (LinearLayout) inflater.inflate(R.layout.layout_ingredients, this, false);
            ViewGroup.LayoutParams params =
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            addViewInLayout(methods, 0, params, true);
        }

        TextView title = methods.findViewById(R.id.ingredient_title);
        title.setTypeface(FontUtils.getGilroySemiBold(getContext()));
        title.setText("    " + getResources().getString(R.string.method) + "    ");

        LinearLayout container = methods.findViewById(R.id.ingredient_content1);
        container.setVisibility(View.VISIBLE);
        TableView oldContent = methods.findViewById(R.id.ingredient_content);
        oldContent.setVisibility(View.GONE);
        container.removeAllViews();
        int methodCounter = 1;
        for (RecipeMethod method : recipe.getDirections()) {
            TextView item = new TextView(getContext());
            item.setTypeface(FontUtils.getGilroyRegular(getContext()));
            item.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_60));
            item.setGravity(Gravity.START);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                item.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            }
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // The counter is read and then incremented, so steps read 1., 2., 3. and so on.
            item.setText(methodCounter++ + ". " + method.getBody());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // After the first step the counter is already 2, so only steps from the second on get
            // a 70 px top margin.
            if (methodCounter > 2) {
                params.topMargin = 70;
            }
            container.addView(item, params);
        }
    }

    /**
     * Created once and never refilled; inflating against this view gives it layout params from the
     * layout file, which onMeasure reads for its exact height.
     */
    private void setBottomBox() {
        if (bottomBox == null) {
            bottomBox = (RelativeLayout) inflater.inflate(R.layout.layout_recipe_bottom, this, false);
            TextView img = bottomBox.findViewById(R.id.ic_back_to_top);
            img.setTextColor(StateListCreator.createColor(getResources().getColor(R.color.primary_pink)));
            TextView text = bottomBox.findViewById(R.id.text_back_to_top);
            text.setTextColor(StateListCreator.createColor(getResources().getColor(R.color.primary_pink)));
            // Scrolls by the distance back to the head box's resting Y; a 1000 px view with a 300
            // px head box now at Y -1500 gives scroll(2200, 800), landing at Y 700.
            bottomBox.findViewById(R.id.back_to_top).setOnClickListener(v -> {
                scroller.scroll(getMeasuredHeight() - headBox.getMeasuredHeight() - (int) headBox.getY(), 800);
            });
            ViewGroup.LayoutParams params = bottomBox.getLayoutParams();
            addViewInLayout(bottomBox, 0, params, true);
        }
    }
}
