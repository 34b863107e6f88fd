/*
 * Shows one food group's ingredients as a checklist where the user ticks items as bought, and
 * hands the bought ids back to the caller on back. onCreate unwraps the group from the intent,
 * restores bought ids from the "boughts" extra, picks a header icon from the "position" extra and
 * binds a ListView adapter. boughtList is the shared state: row binding reads it, row clicks add
 * or remove ids, and the header count and tick compare its size with the ingredient count.
 * Analytics events are logged when the screen opens, when an item is newly ticked and when the
 * group becomes complete. A tooltip may appear after a one-second delay, and its pending callback
 * is cleared in onDestroy.
 */
package com.evvenix.sweatwithkayla;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent;
import com.evvenix.sweatwithkayla.analytics.events.EventLogger;
import com.evvenix.sweatwithkayla.entities.ShoppingFoodGroup;
import com.evvenix.sweatwithkayla.entities.ShoppingIngredient;
import com.evvenix.sweatwithkayla.globals.GlobalTooltips;
import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.tooltips.food.ShoppingListActivityToolTips;
import com.evvenix.sweatwithkayla.ui.components.CheckBox;
import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar;
import com.evvenix.sweatwithkayla.utils.StringsKt;

import java.util.ArrayList;

import org.parceler.Parcels;

public class ShoppingListActivity extends SweatActivity {

    /**
     * Set once in onCreate; if unwrapping yields null the activity finishes before any view is set
     * up.
     */
    ShoppingFoodGroup foodGroup;
    TextView status;
    ImageView tick;
    LayoutInflater inflater;
    /**
     * Ingredient ids narrowed to int and boxed, kept in tick order; never null once onCreate has
     * passed the restore step.
     */
    ArrayList<Integer> boughtList;
    View topBar;
    ListView list;
    protected FrameLayout pageLock;
    /**
     * Only used for the delayed tooltip post, so onDestroy can drop whatever is still pending.
     */
    private final Handler tooltipHandler = new Handler();


    @Override
    public void onBackPressed() {
        // Result code 1 carries the current bought ids plus the group id, so the caller can store
        // ticks per group.
        setResult(1, new Intent().putIntegerArrayListExtra("boughts", boughtList).putExtra("id", foodGroup.getFoodGroupId()));
        super.onBackPressed();
    }

    @Override
    protected boolean isDeeplinkHandler() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        foodGroup = Parcels.unwrap(getIntent().getParcelableExtra("foods"));
        // Returning right after finish skips all layout and view lookups that would dereference
        // the null group.
        if (foodGroup == null) {
            finish();
            return;
        }

        setContentViewWithNavigationBar(R.layout.activity_shoppinglist, new NavigationBar.Builder()
                .title(foodGroup.getFoodGroupName())
                .titleAlwaysVisible()
                .backButton(this::onBackButtonClick)
                .build(this));
        inflater = this.getLayoutInflater();
        Intent i = getIntent();
        // Selects the header icon in the switch below; a missing extra defaults to 0, the grains
        // icon.
        int groupType = i.getIntExtra("position", 0);
        boughtList = i.getIntegerArrayListExtra("boughts");
        // No saved ticks means an empty list, so the header starts at "0/N".
        if (boughtList == null) {
            boughtList = new ArrayList<>();
        }
        topBar = findViewById(R.id.shopping_list_topbar);
        ImageView iv = (ImageView) findViewById(R.id.shopping_category_icon);
        Drawable icon = null;
        // Grains loads through Resources.getDrawable, while every other case inflates a vector via
        // VectorDrawableCompat with the activity theme.
        switch (groupType) {
            case 0:
                icon = getResources().getDrawable(R.drawable.kayla_shopping_grains);
                break;
            case 1:
                icon = VectorDrawableCompat.create(getResources(), R.drawable.kayla_shopping_fruit, getTheme());
                break;
            case 2:
                icon = VectorDrawableCompat.create(getResources(), R.drawable.kayla_shopping_vegetables, getTheme());
                break;
            case 3:
                icon = VectorDrawableCompat.create(getResources(), R.drawable.kayla_shopping_meat, getTheme());
                break;
            case 4:
                icon = VectorDrawableCompat.create(getResources(), R.drawable.kayla_shopping_dairy, getTheme());
                break;
            case 5:
                icon = VectorDrawableCompat.create(getResources(), R.drawable.kayla_shopping_healthy_fats, getTheme());

                break;
            case 6:
                icon = VectorDrawableCompat.create(getResources(), R.drawable.kayla_shopping_other, getTheme());
                break;
        }
        // SRC_ATOP keeps the icon's alpha shape but paints it in the header colour.
        icon.setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.food_header_color), PorterDuff.Mode.SRC_ATOP));
        iv.setImageDrawable(icon);
        ((TextView) findViewById(R.id.shopping_cateogry_name)).setText(foodGroup.getFoodGroupName());
        status = (TextView) findViewById(R.id.shopping_status);
        // With 2 of 5 ingredients bought this reads "2/5".
        status.setText(boughtList.size() + "/" + foodGroup.getIngredients().size());
        tick = (ImageView) findViewById(R.id.shopping_done);
        tick.setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.food_header_color), PorterDuff.Mode.SRC_ATOP));
        // The group counts as complete only when the number of bought ids equals the ingredient
        // count.
        if (boughtList.size() == foodGroup.getIngredients().size()) {
            selectTopBar(true);
        } else {
            selectTopBar(false);
        }
        list = (ListView) findViewById(R.id.shopping_list_ingredient_list);
        list.setAdapter(new BaseAdapter() {

            @Override
            public int getCount() {
                return foodGroup.getIngredients().size();
            }

            @Override
            public Object getItem(int position) {
                return foodGroup.getIngredients().get(position);
            }

            @Override
            public long getItemId(int position) {
                // Every row reports id 0, so rows are identified by position, never by item id.
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {


                // Recycled rows keep their ViewHolder in the view tag; position is reassigned on
                // every bind because onIngredientClick reads holder.position, and a stale value
                // would toggle the wrong ingredient.
                View result = convertView;
                ViewHolder viewHolder;
                if (result == null) {
                    result = inflater.inflate(R.layout.layout_shopping_ingredient_item, null);
                    viewHolder = new ViewHolder();
                    viewHolder.amount = (TextView) result.findViewById(R.id.shopping_list_number);
                    viewHolder.unit = (TextView) result.findViewById(R.id.shopping_list_unit);
                    viewHolder.itemName = (TextView) result.findViewById(R.id.shopping_list_content);
                    viewHolder.checkbox = (CheckBox) result.findViewById(R.id.shopping_list_checkbox);
                    // Taps go to the row's click listener instead, so the checkbox only changes
                    // together with boughtList.
                    viewHolder.checkbox.setClickable(false);
                    viewHolder.position = position;
                    result.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) result.getTag();
                    viewHolder.position = position;
                }

                ShoppingIngredient ingredient = (ShoppingIngredient) getItem(position);
                viewHolder.amount.setText(ingredient.getQuantity());
                // A null or whitespace-only unit hides the field; the VISIBLE branch is needed
                // because a recycled row may have been hidden earlier.
                if (ingredient.getUnitName() == null || ingredient.getUnitName().trim().isEmpty()) {
                    viewHolder.unit.setVisibility(View.GONE);
                } else {
                    viewHolder.unit.setVisibility(View.VISIBLE);
                    viewHolder.unit.setText(ingredient.getUnitName());
                }
                viewHolder.itemName.setText(ingredient.getName());
                // The id is boxed as Integer so contains and remove compare by value against the
                // Integer list.
                Integer ingredient_id = (int) (foodGroup.getIngredients().get(viewHolder.position)).getId();
                if (boughtList.contains(ingredient_id)) {
                    // Binding passes false for animation so scrolling rows into view does not
                    // animate their checkboxes.
                    tickItem(true, viewHolder.checkbox, viewHolder.itemName, viewHolder.position, false);
                } else {
                    tickItem(false, viewHolder.checkbox, viewHolder.itemName, viewHolder.position, false);
                }

                final String ingredientName = ingredient.getName();

                // The listener is replaced on every bind so the captured name matches the
                // ingredient now shown.
                result.setOnClickListener(v -> onIngredientClick(ingredientName, v));

                return result;
            }

            private void onIngredientClick(final String ingredientName, View v) {
                // Rows inflated by this adapter always carry a ViewHolder tag, so the null check
                // only guards foreign views.
                Object tag = v.getTag();
                if (tag != null) {
                    ViewHolder holder = (ViewHolder) tag;
                    Integer ingredient_id = (int) (foodGroup.getIngredients().get(holder.position)).getId();

                    if (boughtList.contains(ingredient_id)) {
                        // Because ingredient_id is an Integer, this calls remove(Object) and drops
                        // the id itself, not the element at that index.
                        boughtList.remove(ingredient_id);
                        tickItem(false, holder.checkbox, holder.itemName, holder.position, true);
                    } else {
                        boughtList.add(ingredient_id);
                        tickItem(true, holder.checkbox, holder.itemName, holder.position, true);

                        // The bought event fires only when an item is added; unticking logs
                        // nothing.
                        AppEvent event = new AppEvent.Builder("SWKAppEventNameBoughtShoppingListItem")
                                .addField("SWKAppEventParameterWeek", GlobalUser.getUser().getWeek())
                                .addField("SWKAppEventParameterIngredientName", ingredientName)
                                .addField("SWKAppEventParameterFoodGroup", foodGroup.getFoodGroupName())
                                .addField("SWKAppEventParameterDietType", GlobalUser.getUser().getFoodCategoryName())
                                .build();
                        EventLogger.log(event);
                    }
                    // Header state and count are refreshed after every toggle, in either
                    // direction.
                    if (boughtList.size() == foodGroup.getIngredients().size()) {
                        selectTopBar(true);
                    } else {
                        selectTopBar(false);
                    }
                    status.setText(boughtList.size() + "/" + foodGroup.getIngredients().size());

                    // Fires each time the count reaches the total, so unticking and reticking the
                    // last item logs completion again.
                    if (boughtList.size() == foodGroup.getIngredients().size()) {
                        AppEvent event = new AppEvent.Builder("SWKAppEventNameCompletedShoppingListGroup")
                                .addField("SWKAppEventParameterWeek", GlobalUser.getUser().getWeek())
                                .addField("SWKAppEventParameterFoodGroup", foodGroup.getFoodGroupName())
                                .addField("SWKAppEventParameterDietType", GlobalUser.getUser().getFoodCategoryName())
                                .build();
                        EventLogger.log(event);
                    }
                }
            }

            // Caches the row's views and the list position the row is currently bound to.
            class ViewHolder {
                TextView amount;
                TextView unit;
                CheckBox checkbox;
                TextView itemName;
                int position;
            }
        });

        pageLock = (FrameLayout) findViewById(R.id.tooltips_page_lock);

        if(GlobalTooltips.showShoppingListTooltip()) {
            // The tooltip is scheduled 1000 ms after creation, only when the global flag asks for
            // it.
            tooltipHandler.postDelayed(this::onTooltipDelayElapsed, 1000);
        }

        // Logged on every onCreate that gets past the null-group check.
        EventLogger.log(new AppEvent.Builder("SWKAppEventNameViewedShoppingListGroup")
                .addField("SWKAppEventParameterWeek", GlobalUser.getUser().getWeek())
                .addField("SWKAppEventParameterFoodGroup", foodGroup.getFoodGroupName())
                .addField("SWKAppEventParameterDietType", GlobalUser.getUser().getFoodCategoryName())
                .build());
    }

    public void onBackButtonClick(View v) {
        // Routing through onBackPressed ensures the bought ids are set as the result before
        // closing.
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Dropping pending posts stops the tooltip from running against a destroyed activity.
        tooltipHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void onTooltipDelayElapsed() {
        // Hands the root container, the ingredient list and the page-lock overlay to the tooltip
        // singleton.
        ShoppingListActivityToolTips.getInstance().show(this, (ViewGroup) findViewById(R.id.container), list, pageLock);
    }

    /**
     * isSelect is the desired ticked state, position indexes the group's ingredients, and
     * triggerAnimation is true only for user taps.
     */
    private void tickItem(boolean isSelect, CheckBox cb, TextView tv, int position, boolean triggerAnimation) {
        // Text is rebuilt from the ingredient name each time, so ticking and unticking never stack
        // formatting.
        CharSequence capitalisedContent = StringsKt.capWords(foodGroup.getIngredients().get(position).getName());
        CharSequence finalContent;
        // setChecked runs only on a real change, so rebinding an unchanged row does not reapply or
        // animate the state.
        if (cb.isChecked() != isSelect) cb.setChecked(isSelect, triggerAnimation);
        if (isSelect) {
            // Ticked rows show the capitalised name passed through shoppingListDeleteText;
            // unticked rows show it plain.
            finalContent = StringsKt.shoppingListDeleteText(capitalisedContent.toString());
        } else {
            finalContent = capitalisedContent;
        }
        tv.setText(finalContent);
    }

    /**
     * The complete state only swaps the count for the tick, while the incomplete state also resets
     * the top bar background, name colour and icon tint.
     */
    private void selectTopBar(boolean selected) {
        if (selected) {
            status.setVisibility(View.INVISIBLE);
            tick.setVisibility(View.VISIBLE);
        } else {
            topBar.setBackgroundResource(R.drawable.kayla_shopping_item_background);
            ((TextView) findViewById(R.id.shopping_cateogry_name)).setTextColor(getResources().getColor(R.color.food_header_color));
            status.setVisibility(View.VISIBLE);
            tick.setVisibility(View.GONE);
            ((ImageView) findViewById(R.id.shopping_category_icon)).setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.food_header_color), PorterDuff.Mode.SRC_ATOP));
        }
    }
}
