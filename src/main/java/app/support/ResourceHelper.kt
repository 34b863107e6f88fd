/*
 * Wraps a Context to answer package-manager queries, to decide whether the binder caller is an
 * instant app, and to build typefaces from font resources with optional variation settings. A
 * static function maps a media format's MIME type to capability flags and needs no instance. All
 * instance methods go through the held context.
 */
package app.support

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Binder
import android.os.Build
import android.os.Process
import androidx.media3.common.b_2
import app.compat.FontVariations
import app.font.PaintCache
import app.font.ResourceFont
import app.mime.MimeTypeCheck
import app.platform.InstantAppCheck
import app.renderer.CapabilityFlags
import app.res.FontLoader

class ResourceHelper private constructor(val context: Context) {

    companion object {

        private const val VERSION_CODES_U: Int = 34

        /**
         * Null or non-image MIME types give combine(0,0,0,0), the listed image types give
         * combine(4,0,0,0), and any other image type falls through to combine(1,0,0,0). For
         * example, image/avif on API 33 skips the inner return and gets combine(1,0,0,0).
         */
        @JvmStatic
        fun getImageFormatFlags(format: b_2): Int {
            val sampleMimeType = format.n
            if (sampleMimeType == null || !MimeTypeCheck.isImage(sampleMimeType)) {
                return CapabilityFlags.combine(
                    0,
                    0,
                    0,
                    0
                )
            } else {
                when (sampleMimeType) {
                    "image/jpeg" -> {
                        return CapabilityFlags.combine(4, 0, 0, 0)
                    }

                    "image/png" -> {
                        return CapabilityFlags.combine(4, 0, 0, 0)
                    }

                    "image/heif", "image/heic" -> {
                        return CapabilityFlags.combine(4, 0, 0, 0)
                    }

                    "image/webp" -> {
                        return CapabilityFlags.combine(4, 0, 0, 0)
                    }

                    "image/bmp" -> {
                        return CapabilityFlags.combine(4, 0, 0, 0)
                    }

                    "image/avif" -> {
                        // AVIF counts as fully handled only from API level 34, held in
                        // VERSION_CODES_U.
                        if (Build.VERSION.SDK_INT >= VERSION_CODES_U) {
                            return CapabilityFlags.combine(4, 0, 0, 0)
                        }
                    }

                    else -> Unit
                }
            }


            return CapabilityFlags.combine(1, 0, 0, 0)
        }


    }

    /**
     * The Byte argument is not read, so this behaves like the primary constructor.
     */
    constructor(context: Context, byte: Byte) : this(
        context = context
    )

    // Mode 3 keeps only the application context
    constructor(context: Context, i: Int) : this(
        context = when (i) {
            // Any other mode stores the context exactly as passed.
            3 -> context.applicationContext
            else -> context
        }
    )

    @Throws(PackageManager.NameNotFoundException::class)
    fun getApplicationInfo2(i: Int, str: String): ApplicationInfo {
        return context.packageManager.getApplicationInfo(str, i)
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getPackageInfo2(i: Int, str: String): PackageInfo {
        return context.packageManager.getPackageInfo(str, i)
    }

    fun isCallingAppInstant(): Boolean {
        val service: Context = context
        // A call from this process itself is checked against the own context through
        // InstantAppCheck, without a uid lookup.
        if (Binder.getCallingUid() == Process.myUid()) {
            return InstantAppCheck.isInstant(service)
        }
        // getNameForUid can return null for an unknown uid; that case answers false instead of
        // querying the package manager.
        val nameForUid: String? = service.packageManager.getNameForUid(Binder.getCallingUid())
        return (if (nameForUid != null)
            service.packageManager.isInstantApp(nameForUid)
        else false)
    }
    /**
     * Anything that is not a ResourceFont, including null, yields null. A null result from
     * FontLoader throws at the !! check.
     */
    fun createTypeface(typeface: ResourceFont?): Typeface? {
        return if (typeface is ResourceFont) {
            val resId = typeface.resId
            val typeface1 = FontLoader.load(context, resId)!!
            val variations = typeface.variations
            // With no variation entries, the loaded typeface is returned unchanged.
            if (variations.entries.isEmpty()) {
                typeface1
            } else {
                // Reuse one Paint per thread to apply the variation settings
                @Suppress("UNCHECKED_CAST")
                val cache = PaintCache.threadPaint as ThreadLocal<Paint?>
                var paint = cache.get()
                if (paint == null) {
                    paint = Paint()
                    cache.set(paint)
                }
                // The Paint is shared across calls on this thread, so settings left by an earlier
                // call are cleared before the new typeface and its variations are applied. The
                // typeface the Paint then reports is the result.
                paint.setFontVariationSettings(null)
                paint.setTypeface(typeface1)
                paint.setFontVariationSettings(FontVariations.toSettings(variations, context))
                paint.typeface
            }
        } else {
            null
        }
    }

}
