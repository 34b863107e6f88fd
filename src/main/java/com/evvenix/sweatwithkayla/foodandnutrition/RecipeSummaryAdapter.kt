package com.evvenix.sweatwithkayla.foodandnutrition

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.RecipeActivity
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.fragment.RecipeSummary
import com.evvenix.sweatwithkayla.utils.extensions.loadImage

/**
 * Recipes from the food API as cards or rows (itemLayout): the first picture, the name, and the
 * meal type with the total time. With an action, each recipe shows it as a text button that hands
 * the recipe to onAction. A tap on a recipe opens it on the recipe screen; the one list with an
 * action, the favourites, opens it marked as a favourite.
 */
class RecipeSummaryAdapter(
    @LayoutRes private val itemLayout: Int,
    @StringRes private val actionText: Int = 0,
    private val onAction: ((RecipeSummary) -> Unit)? = null
) : RecyclerView.Adapter<RecipeSummaryAdapter.RecipeHolder>() {

    private val recipes = ArrayList<RecipeSummary>()

    fun setRecipes(recipes: List<RecipeSummary>) {
        this.recipes.clear()
        this.recipes.addAll(recipes)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecipeHolder {
        val holder = RecipeHolder(LayoutInflater.from(parent.context).inflate(itemLayout, parent, false))
        holder.action.setOnClickListener {
            recipes.getOrNull(holder.bindingAdapterPosition)?.let { onAction?.invoke(it) }
        }
        holder.itemView.setOnClickListener { view ->
            recipes.getOrNull(holder.bindingAdapterPosition)?.let { recipe ->
                view.context.startActivity(Intent(view.context, RecipeActivity::class.java)
                    .putExtra(RecipeActivity.FOOD_RECIPE_ID, recipe.sys.id)
                    .putExtra("recipe_name", recipe.name)
                    .putExtra("recipe_image", recipe.imagesCollection?.items?.firstOrNull()?.url)
                    .putExtra("recipe_favor", onAction != null))
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecipeHolder, position: Int) {
        val recipe = recipes[position]
        holder.name.text = recipe.name
        holder.details.text = describe(holder.itemView, recipe)
        holder.image.loadImage(recipe.imagesCollection?.items?.firstOrNull()?.url)
        if (onAction != null && actionText != 0) {
            holder.action.setText(actionText)
            holder.action.visibility = View.VISIBLE
        } else {
            holder.action.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int = recipes.size

    class RecipeHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.recipe_image)
        val name: TextView = view.findViewById(R.id.recipe_name)
        val details: TextView = view.findViewById(R.id.recipe_details)
        val action: TextView = view.findViewById(R.id.recipe_action)
    }

    companion object {
        /**
         * "Breakfast · 25 minutes"; either part is left out when the recipe lacks it.
         */
        fun describe(view: View, recipe: RecipeSummary): String {
            val parts = ArrayList<String>()
            recipe.mealType?.name?.takeIf { it.isNotEmpty() }?.let { parts.add(it) }
            recipe.totalTime?.let { parts.add(view.resources.getString(R.string.minutes_with_variable, it)) }
            return parts.joinToString(" · ")
        }
    }
}
