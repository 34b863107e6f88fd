/*
 * Reads one entry from a KotlinJvmBinaryClass by SignatureKey. Kind 0 looks in propertyValues and
 * any other kind looks in fieldValues. PROPERTY_LOOKUP and FIELD_LOOKUP are the two shared
 * instances.
 */
package app.reflect.annotations

class ConstantLookup(@JvmField val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                (p1 as KotlinJvmBinaryClass).propertyValues[p2 as SignatureKey]
            }

            else -> {
                (p1 as KotlinJvmBinaryClass).fieldValues[p2 as SignatureKey]
            }
        }
    }

    companion object {
        @JvmField
        val PROPERTY_LOOKUP = ConstantLookup(0)
        @JvmField
        val FIELD_LOOKUP = ConstantLookup(1)
    }
}
