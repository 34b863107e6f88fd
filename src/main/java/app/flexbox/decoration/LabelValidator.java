/*
 * Checks that label values given for a FloatMath match its declared label lists in count; the two
 * methods have identical bodies. The required count is compared with floatMath.required's size and
 * the optional count with floatMath.optional's size. Each result goes to Assertions.checkArgument
 * with the expected size as the message argument. After both checks, a non-empty pendingItems
 * makes the method throw the exception that FormatUtils.iteratorException builds from its
 * iterator.
 */
package app.flexbox.decoration;

import java.util.Iterator;
import java.util.List;

import format.FormatUtils;

import checks.Assertions;

import labels.LabelValues;

import math.FloatMath;

public final class LabelValidator {
    /**
     * Must be non-null before either method runs, or the iterator call throws
     * NullPointerException.
     */
    public List pendingItems;

    public void validateLabels(FloatMath floatMath, LabelValues requiredValues, LabelValues optionalValues) {
        boolean optionalMatches = false;
        // A null requiredValues counts as a mismatch instead of being dereferenced. For example, a
        // count of 2 against 2 required labels gives true, and a count of 3 gives false.
        boolean requiredMatches = requiredValues != null && requiredValues.count == floatMath.required.size();
        List requiredLabels = floatMath.required;
        List optionalLabels = floatMath.optional;
        Assertions.checkArgument("Incorrect number of required labels provided. Expected: %s", requiredMatches, requiredLabels.size());
        if (optionalValues != null && optionalValues.count == optionalLabels.size()) {
            optionalMatches = true;
        }
        Assertions.checkArgument("Incorrect number of optional labels provided. Expected: %s", optionalMatches, optionalLabels.size());
        // An empty pendingItems falls through to a normal return, and any element leads to the
        // throw.
        Iterator it = this.pendingItems.iterator();
        if (it.hasNext()) {
            throw FormatUtils.iteratorException(it);
        }
    }

    public void verifyLabels(FloatMath floatMath, LabelValues requiredValues, LabelValues optionalValues) {
        boolean optionalMatches = false;
        // Same rule as validateLabels: a null value object or a count different from the list size
        // gives false.
        boolean requiredMatches = requiredValues != null && requiredValues.count == floatMath.required.size();
        List requiredLabels = floatMath.required;
        List optionalLabels = floatMath.optional;
        Assertions.checkArgument("Incorrect number of required labels provided. Expected: %s", requiredMatches, requiredLabels.size());
        if (optionalValues != null && optionalValues.count == optionalLabels.size()) {
            optionalMatches = true;
        }
        Assertions.checkArgument("Incorrect number of optional labels provided. Expected: %s", optionalMatches, optionalLabels.size());
        Iterator it = this.pendingItems.iterator();
        if (it.hasNext()) {
            throw FormatUtils.iteratorException(it);
        }
    }
}
