/*
 * Adapts a RecipeSearchPredicateFunction so it can be used wherever a java.util.function.Predicate
 * is expected, and each test returns the function's invoke result directly.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.searchandfilter;

import java.util.function.Predicate;

public final class FunctionPredicate implements Predicate {
    public FunctionPredicate(RecipeSearchPredicateFunction recipeSearchPredicateFunction) {
        this.function = recipeSearchPredicateFunction;
    }

    public final RecipeSearchPredicateFunction function;

    @Override
    public final boolean test(Object obj) {
        return this.function.invoke(obj);
    }
}
