/*
 * Maps an integer id to one of 29 deferred actions and runs that action against a single untyped
 * target when invoked. Most ids cast the target and pass it to a factory, constructor or helper.
 * Id 1 carries a full image decode. It reads bounds and EXIF orientation from peeked copies of a
 * buffered source, picks a sample size and density scaling, and decodes once. It then redraws the
 * bitmap to undo flips and rotations. The id fixes the target type each branch expects, so a
 * mismatched target fails at the cast with a ClassCastException.
 */
package app.graphics

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import androidx.lifecycle.c1_2
import androidx.lifecycle.s1_2
import closing.Closeables
import com.google.android.gms.internal.cast.o0_2
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.dashboard.series.ui.CollectionWorkoutSeriesViewModel
import com.evvenix.sweatwithkayla.health.HealthConnectEducateActivity
import com.evvenix.sweatwithkayla.health.viewmodel.HealthViewModelFactory
import com.evvenix.sweatwithkayla.login.AuthRepository
import com.evvenix.sweatwithkayla.login.FacebookRepository
import com.evvenix.sweatwithkayla.login.SignupPageActivity
import com.evvenix.sweatwithkayla.login.SignupViewModelFactory
import com.evvenix.sweatwithkayla.payment.billing.BillingViewModelFactory
import com.evvenix.sweatwithkayla.referrals.view.ReferrerOfferScreen
import com.evvenix.sweatwithkayla.ui.components.CheckBox
import com.evvenix.sweatwithkayla.workout.activeworkout.substitution.AvailableEquipmentFragment
import com.evvenix.sweatwithkayla.workout.activeworkout.substitution.EquipmentSelectionShareViewModelFactory
import com.evvenix.sweatwithkayla.workout.activeworkout.substitution.ExerciseSubstitutionPopup
import com.evvenix.sweatwithkayla.workout.activeworkout.substitution.RecommendationsFragment
import com.evvenix.sweatwithkayla.workout.activeworkout.substitution.SubstitutionSurveyFragment
import com.evvenix.sweatwithkayla.workout.cardio.CardioOverviewActivity
import com.evvenix.sweatwithkayla.workout.running.RunningActiveWorkoutActivity
import com.evvenix.sweatwithkayla.workout.running.RunningWorkoutViewModelFactory
import com.evvenix.sweatwithkayla.workout.running.services.RunningService
import com.evvenix.sweatwithkayla.workout.running.services.RunningServiceViewModel
import decode.AnimationState
import decode.CaptureSource
import decode.DecodeRequest
import decode.DecodeResult
import decode.DensityInfo
import decode.EvalResult
import decode.ExifStream
import decode.ExifUtils
import errors.IllegalStateFailure
import exif.ExifReader
import geometry.Size
import http.ClientHolder
import nodes.CompositionLocals
import numbers.Rounding
import okhttp3.Call
import okhttp3.WebSocket
import overscroll.OverscrollConfig
import overscroll.OverscrollEffect
import overscroll.OverscrollLocals
import overscroll.OverscrollNode
import pager.LoadEvent
import pager.LoadType
import pager.PageEvent
import pager.PageEventList
import pager.PageSource
import pager.PagingPresenter
import results.ResolvedValue
import size.TargetSize
import streams.Buffers
import streams.SourceInputStream
import util.DimensionUtils
import values.ValueHolder
import values.ValueResolver
import java.util.UUID
import java.util.concurrent.Callable

/**
 * Runs one of several deferred actions, chosen by [id], against [target].
 */
class DispatchingCallable(
    @JvmField val target: Any?,
    @JvmField val id: Int
) : Function0<Any?> {

    /**
     * Each branch casts target to the type its id expects; ids outside 0 to 28, negative ones
     * included, fall through to the final WebSocket.Factory branch.
     */
    override fun invoke(): Any? {
        return when (id) {
            0 -> {
                // Yields null while the span's size state holds the fixed packed value checked
                // below or an empty size; otherwise it yields the brush's current shader.
                val span = target as ShaderBrushSpan
                val sizeState = span.sizeState
                val shader: Shader?
                if ((sizeState.value as Size).packedValue == 9205357640488583168L
                    || Size.isEmpty((sizeState.value as Size).packedValue)) {
                    shader = null
                } else {
                    val brush = span.brush
                    val packedSize = (sizeState.value as Size).packedValue
                    shader = brush.shader
                }
                shader
            }
            1 -> {
                val request = target as DecodeRequest
                val opts = BitmapFactory.Options()
                val options = request.options
                val imageSource = request.source
                val source = imageSource.source()
                // All reads go through this wrapper, whose exception field is checked and rethrown
                // after every pass, so a failing stream surfaces as its own exception rather than
                // only as a missing or bad bitmap.
                val safeSource = CaptureSource(source)
                val bufferedSource = Buffers.buffer(safeSource)
                // The first pass fills only the out fields such as outWidth, outHeight and
                // outMimeType; it reads from a peek so the buffered bytes stay available for the
                // real decode.
                opts.inJustDecodeBounds = true
                val peekedSource = bufferedSource.peek()
                BitmapFactory.decodeStream(SourceInputStream(peekedSource, 1), null, opts)
                val boundsException = safeSource.exception as Exception?
                if (boundsException != null) {
                    throw boundsException
                }
                opts.inJustDecodeBounds = false
                val paint = AnimationState.paint
                val mimeType = opts.outMimeType
                val policy = request.exifPolicy
                val supportedMimeTypes = ExifUtils.supportedMimeTypes
                // Policy ordinal 0 skips EXIF, ordinal 1 reads it only for a MIME type listed in
                // ExifUtils.supportedMimeTypes, and ordinal 2 always reads it; the read again goes
                // through a peek so no bytes are consumed.
                val endSignal: EvalResult = when (policy.ordinal) {
                    0 -> EvalResult.EMPTY
                    1, 2 -> if (policy.ordinal == 1
                        && (mimeType == null || !ExifUtils.supportedMimeTypes.contains(mimeType))) {
                        EvalResult.EMPTY
                    } else {
                        val debug = ExifReader.DEBUG
                        val exifStream = ExifStream(SourceInputStream(bufferedSource.peek(), 1))
                        val reader = ExifReader(exifStream)
                        val orientation = reader.readOrientation()
                        // Tags 2, 4, 5 and 7 mirror the image; combined with the rotation table,
                        // tag 7 yields flipped true and 90 degrees, while tag 3 yields no flip and
                        // 180.
                        val flipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
                        val rotation = when (reader.readOrientation()) {
                            3, 4 -> 180
                            5, 8 -> 270
                            6, 7 -> 90
                            else -> 0
                        }
                        EvalResult(flipped, rotation)
                    }
                    else -> throw IllegalStateFailure(0)
                }
                // The rotation in degrees comes back as value and the flip flag as eventName.
                val exifRotation = endSignal.value
                val exifFlipped = endSignal.eventName
                val readException = safeSource.exception as Exception?
                if (readException != null) {
                    throw readException
                }

                opts.inMutable = false
                val colorSpace = options.colorSpace
                val ctx = options.context
                val size = options.size
                if (colorSpace != null) {
                    opts.inPreferredColorSpace = colorSpace
                }
                opts.inPremultiplied = options.premultipliedAlpha
                var pixelFormat = options.pixelType
                // Any flip or rotation means a later redraw through a software Canvas, so a
                // missing or HARDWARE config becomes ARGB_8888.
                if ((exifFlipped || exifRotation > 0) && (pixelFormat == null || pixelFormat == Bitmap.Config.HARDWARE)) {
                    pixelFormat = Bitmap.Config.ARGB_8888
                }
                // JPEG has no alpha channel, so when preferRgb565 is set an ARGB_8888 request
                // drops to RGB_565.
                if (options.preferRgb565 && pixelFormat == Bitmap.Config.ARGB_8888 && opts.outMimeType == "image/jpeg") {
                    pixelFormat = Bitmap.Config.RGB_565
                }
                // Keep a wide-gamut source config unless a hardware bitmap was requested.
                val outConfig = opts.outConfig
                val f16Config = Bitmap.Config.RGBA_F16
                opts.inPreferredConfig = if (outConfig == f16Config && pixelFormat != Bitmap.Config.HARDWARE) {
                    f16Config
                } else {
                    pixelFormat
                }
                val drawableInterop = imageSource.metadata()
                // With density metadata and an AUTO target size, BitmapFactory itself scales from
                // the source density to the screen's densityDpi, and no sampling is done.
                if (drawableInterop is DensityInfo && size == TargetSize.AUTO) {
                    opts.inSampleSize = 1
                    opts.inScaled = true
                    opts.inDensity = drawableInterop.density
                    opts.inTargetDensity = ctx.resources.displayMetrics.densityDpi
                } else {
                    val outWidth = opts.outWidth
                    val outHeight = opts.outHeight
                    if (outWidth > 0 && outHeight > 0) {
                        // Swap the raw dimensions if the EXIF indicates the image is rotated.
                        val srcWidth = if (exifRotation != 90 && exifRotation != 270) outWidth else outHeight
                        val srcHeight = if (exifRotation != 90 && exifRotation != 270) outHeight else outWidth
                        val scale = options.scale
                        // AUTO keeps the oriented source dimensions as the target; otherwise the
                        // requested width and height go through toPx with the scale option.
                        val dstWidth = if (size == TargetSize.AUTO) srcWidth else DimensionUtils.toPx(size.width, scale)
                        val dstHeight = if (size == TargetSize.AUTO) srcHeight else DimensionUtils.toPx(size.height, scale)

                        // Calculate the sample size.
                        val widthSample = Integer.highestOneBit(srcWidth / dstWidth)
                        val heightSample = Integer.highestOneBit(srcHeight / dstHeight)
                        // Example: a 4000x3000 source and a 1000x1000 target give a width sample
                        // of highestOneBit(4)=4 and a height sample of highestOneBit(3)=2. Ordinal
                        // 0 takes the smaller value, 2, keeping both sides at least the target
                        // size, while ordinal 1 takes 4.
                        var sampleSize = when (scale.ordinal) {
                            0 -> Math.min(widthSample, heightSample)
                            1 -> Math.max(widthSample, heightSample)
                            else -> throw IllegalStateFailure(0)
                        }
                        // A target larger than the source makes the integer quotient 0 and
                        // highestOneBit 0, so the sample is clamped to 1.
                        if (sampleSize < 1) {
                            sampleSize = 1
                        }
                        opts.inSampleSize = sampleSize

                        // Calculate the remaining scale after sampling.
                        val sample = sampleSize.toDouble()
                        val widthScale = dstWidth / (srcWidth / sample)
                        val heightScale = dstHeight / (srcHeight / sample)
                        // Continuing the example, sample 2 leaves 2000x1500 with scales 0.5 and
                        // 0.667, and ordinal 0 keeps 0.667 to cover the target at 1333x1000.
                        // Sample 4 leaves 1000x750 with scales 1.0 and 1.333, and ordinal 1 keeps
                        // 1.0, so no further scaling happens.
                        var end = when (scale.ordinal) {
                            0 -> Math.max(widthScale, heightScale)
                            1 -> Math.min(widthScale, heightScale)
                            else -> throw IllegalStateFailure(0)
                        }
                        // With allowRgb set, the sampled result is never enlarged.
                        if (options.allowRgb && end > 1.0) {
                            end = 1.0
                        }
                        val unscaled = end == 1.0
                        opts.inScaled = !unscaled
                        if (!unscaled) {
                            // BitmapFactory scales by inTargetDensity / inDensity, so the factor
                            // is written as a ratio against Int.MAX_VALUE to keep precision: 2.0
                            // gives an inDensity of about Int.MAX_VALUE / 2, and 0.5 gives an
                            // inTargetDensity of about Int.MAX_VALUE / 2.
                            if (end > 1.0) {
                                opts.inDensity = Rounding.roundToInt(Int.MAX_VALUE / end)
                                opts.inTargetDensity = Int.MAX_VALUE
                            } else {
                                opts.inDensity = Int.MAX_VALUE
                                opts.inTargetDensity = Rounding.roundToInt(Int.MAX_VALUE * end)
                            }
                        }
                    } else {
                        // Bounds of zero or below mean no usable size was read, so the decode runs
                        // at full size without scaling.
                        opts.inSampleSize = 1
                        opts.inScaled = false
                    }
                }

                var bitmap: Bitmap?
                try {
                    // The second pass consumes the buffered source itself. On any throwable, the
                    // source is closed with that throwable passed along and the throwable is
                    // rethrown; on success it is closed just below.
                    bitmap = BitmapFactory.decodeStream(SourceInputStream(bufferedSource, 1), null, opts)
                } catch (rethrown: Throwable) {
                    try {
                        throw rethrown
                    } finally {
                        Closeables.closeFinally(bufferedSource, rethrown)
                    }
                }
                bufferedSource.close()
                // A read failure captured during the full decode is rethrown before the null
                // check, so a broken stream is reported as its own exception and not as the
                // null-bitmap message.
                val decodeException = safeSource.exception as Exception?
                if (decodeException != null) {
                    throw decodeException
                }

                // BitmapFactory.decodeStream() can return null in rare instances.
                if (bitmap == null) {
                    throw IllegalStateException(
                        "BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data " +
                                "read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image" +
                                " format."
                    )
                }

                // Fix the bitmap's density after decoding.
                bitmap.density = ctx.resources.displayMetrics.densityDpi

                // Apply any necessary transformations.
                if (exifFlipped || exifRotation > 0) {
                    // The matrix mirrors horizontally and rotates, both about the bitmap's centre,
                    // and then shifts the result back to the origin.
                    val includeScale = Matrix()

                    val scaledWidth = bitmap.width / 2.0f
                    val scaledHeight = bitmap.height / 2.0f

                    // Apply the EXIF transformations.
                    if (exifFlipped) {
                        includeScale.postScale(-1.0f, 1.0f, scaledWidth, scaledHeight)
                    }
                    if (exifRotation > 0) {
                        includeScale.postRotate(exifRotation.toFloat(), scaledWidth, scaledHeight)
                    }

                    // Calculate the transformed bounds and translate the matrix to fit the new bounds on-screen.
                    val mappedBounds = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                    includeScale.mapRect(mappedBounds)
                    val left = mappedBounds.left
                    // Example: a 100x50 bitmap rotated 90 degrees about (50, 25) maps to x 25..75
                    // and y -25..75, so a translation of (-25, 25) moves it into the new 50x100
                    // bitmap.
                    if (left != 0.0f || mappedBounds.top != 0.0f) {
                        includeScale.postTranslate(-left, -mappedBounds.top)
                    }

                    // Quarter turns swap width and height; a null config falls back to ARGB_8888.
                    val newBitmap: Bitmap = if (exifRotation != 90 && exifRotation != 270) {
                        Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    } else {
                        Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    }

                    Canvas(newBitmap).drawBitmap(bitmap, includeScale, AnimationState.paint)
                    // The decoded bitmap is recycled once it has been drawn into the new one, and
                    // the drawable wraps the redrawn bitmap.
                    bitmap.recycle()
                    bitmap = newBitmap
                }

                val drawable = BitmapDrawable(ctx.resources, bitmap)
                // The flag is true whenever sampling or density scaling was applied, including the
                // metadata-density path, which always sets inScaled.
                val gamutPresetId = opts.inSampleSize > 1 || opts.inScaled
                DecodeResult(drawable, gamutPresetId)
            }
            // Ids 2 to 5, 9 and 13 pass the target to outside helpers and return whatever those
            // helpers return.
            2 -> com.braze.requests.framework.b_2.a(target as com.braze.requests.framework.h_2)
            3 -> com.braze.requests.framework.e_2.a(target as com.braze.requests.framework.g_2)
            4 -> com.braze.requests.framework.f_2.b(target as com.braze.models.response.a_2)
            5 -> c1_2.h(target as s1_2)
            // Id 6 runs a Callable and returns its value, while id 7 runs a Runnable and returns
            // Unit.
            6 -> (target as Callable<*>).call()
            7 -> {
                (target as Runnable).run()
                Unit
            }
            8 -> {
                val node = target as OverscrollNode
                // Reads the overscroll configuration visible at this node and stores it. It builds
                // a matching effect from that configuration, or clears the effect when none is
                // provided.
                val config = CompositionLocals.currentValueOf(node, OverscrollLocals.configuration) as OverscrollConfig?
                node.config = config
                var effect: OverscrollEffect? = null
                if (config != null) {
                    effect = OverscrollEffect(config.context, config.density, config.color, config.padding)
                }
                node.effect = effect
                Unit
            }
            9 -> com.braze.requests.framework.queue.d_2.a(target as com.braze.requests.n)
            10 -> ValueResolver.resolve((target as ValueHolder).get()) as ResolvedValue
            // Ids 11 and 12 both return a call factory, either the target itself or the instance
            // its holder references.
            11 -> target as Call.Factory
            12 -> (target as ClientHolder).factoryRef.instance as Call.Factory
            13 -> com.braze.requests.util.b_2.a(target as com.braze.requests.util.b_2)
            14 -> {
                // Each call produces a fresh random UUID string.
                val uuid = UUID.randomUUID()
                uuid.toString()
            }
            15 -> CollectionWorkoutSeriesViewModel.createLazyValue(target as CollectionWorkoutSeriesViewModel)
            16 -> {
                val activity = target as HealthConnectEducateActivity
                HealthViewModelFactory(activity.application)
            }
            17 -> {
                val activity = target as SignupPageActivity
                // The signup factory needs two repositories first, built from string resources: an
                // auth client id and base URL, and a Facebook app id.
                val authRepository = AuthRepository(
                    activity.getString(R.string.auth_client_id),
                    activity.getString(R.string.auth_base_url)
                )
                val facebookRepository = FacebookRepository(activity.getString(R.string.facebook_app_id))
                SignupViewModelFactory(activity, authRepository, facebookRepository)
            }
            18 -> {
                val fragment = target as ReferrerOfferScreen
                // The billing factory is keyed by the hosting activity's package name;
                // requireActivity throws if the fragment is not attached.
                BillingViewModelFactory(fragment.requireActivity().packageName)
            }
            19 -> CheckBox.createLazyValue(target as CheckBox)
            20 -> {
                val fragment = target as AvailableEquipmentFragment
                // Ids 20 to 23 build the same factory type for four different hosts.
                EquipmentSelectionShareViewModelFactory(fragment)
            }
            21 -> {
                val popup = target as ExerciseSubstitutionPopup
                EquipmentSelectionShareViewModelFactory(popup)
            }
            22 -> {
                val fragment = target as RecommendationsFragment
                EquipmentSelectionShareViewModelFactory(fragment)
            }
            23 -> {
                val fragment = target as SubstitutionSurveyFragment
                EquipmentSelectionShareViewModelFactory(fragment)
            }
            24 -> {
                val context = target as CardioOverviewActivity
                // Returns the colour resource resolved against this activity's theme.
                context.getColor(R.color.primary_aubergine)
            }
            25 -> {
                val activity = target as RunningActiveWorkoutActivity
                RunningWorkoutViewModelFactory(activity.application)
            }
            26 -> {
                val service = target as RunningService
                RunningServiceViewModel(service)
            }
            27 -> {
                // Only the first pending page event is examined; it is returned when it is a
                // REFRESH load event, and an empty list or any other event gives null.
                val events = (((target as PageSource).state.holder as o0_2).c as PageEventList).events()
                val event = events.firstOrNull() as PageEvent?
                var result: Any? = null
                if (event != null && event is LoadEvent) {
                    if (event.loadType == LoadType.REFRESH) {
                        result = event
                    }
                }
                result
            }
            28 -> {
                val refreshEvents = (target as PagingPresenter).refreshEvents
                // tryEmit does not suspend, and its Boolean result is not checked.
                refreshEvents.tryEmit(Unit)
                Unit
            }
            else -> target as WebSocket.Factory
        }
    }
}
