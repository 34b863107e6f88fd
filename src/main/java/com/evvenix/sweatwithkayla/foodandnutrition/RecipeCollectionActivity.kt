package com.evvenix.sweatwithkayla.foodandnutrition

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.SweatActivity
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.GetRecipeCollectionDetailQuery
import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar
import com.evvenix.sweatwithkayla.utils.NetworkUtils
import com.evvenix.sweatwithkayla.utils.SweatResult
import com.evvenix.sweatwithkayla.utils.extensions.loadImage

/**
 * One recipe collection from the food API: its picture and description, then its recipes. A failed
 * load offers a retry.
 */
class RecipeCollectionActivity : SweatActivity() {

    private val repository = FoodAndNutritionRepository(NetworkUtils.getFANApolloClient())
    private val recipeAdapter = RecipeSummaryAdapter(R.layout.recipe_summary_row)
    private lateinit var content: View
    private lateinit var loading: View
    private lateinit var retry: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val collectionId = intent.getStringExtra(EXTRA_COLLECTION_ID)
        if (collectionId == null) {
            finish()
            return
        }
        setContentViewWithNavigationBar(
            R.layout.activity_recipe_collection,
            NavigationBar.Builder()
                .backButton { onBackPressed() }
                .build(this)
        )
        content = findViewById(R.id.content_container)
        loading = findViewById(R.id.loading)
        retry = findViewById(R.id.retry)
        findViewById<RecyclerView>(R.id.recipe_list).apply {
            layoutManager = LinearLayoutManager(this@RecipeCollectionActivity)
            adapter = recipeAdapter
        }
        navigationBar?.setNestedScrollViewScrollListener(findViewById<NestedScrollView>(R.id.scroll_view))
        findViewById<View>(R.id.retry_button).setOnClickListener { loadCollection(collectionId) }

        loadCollection(collectionId)
    }

    private fun loadCollection(collectionId: String) {
        liveData {
            emit(SweatResult.loading())
            emit(repository.getRecipeCollectionDetail(collectionId))
        }.observe(this, Observer(RecipeDataObserver(this, 2)))
    }

    fun onCollectionResult(result: SweatResult<*>) {
        loading.visibility = if (result.isLoading) View.VISIBLE else View.GONE
        retry.visibility = if (result.isError) View.VISIBLE else View.GONE
        val group = (result.data as GetRecipeCollectionDetailQuery.Data?)?.recipeGroup
        if (result.isSuccess && group != null) {
            navigationBar?.showTitle(group.name)
            findViewById<ImageView>(R.id.collection_image).loadImage(group.heroImage?.url)
            findViewById<TextView>(R.id.collection_description).text = group.description
            recipeAdapter.setRecipes(group.recipesCollection?.recipeSummaries.orEmpty().mapNotNull { it?.recipeSummary })
            content.visibility = View.VISIBLE
        } else {
            content.visibility = View.GONE
            if (result.isSuccess) {
                // The collection does not exist (any more).
                retry.visibility = View.VISIBLE
            }
        }
    }

    override fun isDeeplinkHandler(): Boolean {
        return false
    }

    companion object {
        private const val EXTRA_COLLECTION_ID = "collection_id"

        @JvmStatic
        fun launch(context: Context, collectionId: String) {
            context.startActivity(
                Intent(context, RecipeCollectionActivity::class.java).putExtra(EXTRA_COLLECTION_ID, collectionId)
            )
        }
    }
}
