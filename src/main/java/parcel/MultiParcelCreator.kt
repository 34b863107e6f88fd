/*
 * Rebuilds one of the types listed in its branches from an Android Parcel, with the type chosen by
 * the integer kind fixed when the creator is made. Many kinds read a tagged object. A header gives
 * the end position, each field is read by its id until that end, unknown ids are skipped, and the
 * end is checked before the object is built. Absent fields keep their defaults. Kinds 5, 6, 7 and
 * 11 instead read untagged values in a fixed order, and kinds 12 to 22 pass the parcel to the
 * type's own constructor. newArray maps the same kinds to typed arrays, so both methods must
 * change together whenever a kind is added or renumbered.
 */
package parcel

import android.accounts.Account
import android.app.PendingIntent
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.room.a0_2
import dispatch.DispatchDelegate
import com.facebook.share.model.CameraEffectArguments
import com.facebook.share.model.CameraEffectTextures
import com.facebook.share.model.ShareCameraEffectContent
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.model.ShareMediaContent
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.model.ShareStoryContent
import com.facebook.share.model.ShareVideo
import com.facebook.share.model.ShareVideoContent
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.SignInAccount
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration
import com.google.android.gms.common.api.Scope
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAssertionResponse
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAttestationResponse
import com.google.android.gms.fido.fido2.api.common.AuthenticatorErrorResponse
import com.google.android.gms.fido.fido2.api.common.ErrorCode
import com.google.android.gms.fido.fido2.api.common.zzf
import com.google.android.gms.fido.fido2.api.common.zzh
import com.google.android.gms.identitycredentials.ClearCreationOptionsResponse
import com.google.android.gms.identitycredentials.ClearCredentialStateResponse
import com.google.android.gms.identitycredentials.ClearExportResponse
import com.google.android.gms.identitycredentials.ClearRegistryResponse
import com.google.android.gms.identitycredentials.CreateCredentialHandle
import com.google.android.gms.identitycredentials.CreateCredentialResponse
import com.google.android.material.badge.BadgeState.State
import java.util.ArrayList
import java.util.Locale
import bytes.ByteWrapper
import safeparcel.SafeParcelReader

/**
 * The kind passed at construction never changes, so one instance always builds the same type. A
 * value outside 0 to 28 falls to the else branches and gives CreateCredentialHandle in both
 * methods.
 */
class MultiParcelCreator(@JvmField val kind: Int): Parcelable.Creator<Any> {

    /**
     * Reading starts at the parcel's current position and moves it forward, so the caller must
     * place the position at the start of the object before calling.
     */
    override fun createFromParcel(p: Parcel): Any? {
        // Each branch returns directly, so exactly one layout is read per call.
        when (kind) {
            0 -> {
                // The returned position marks where this object ends; the loop below stops there,
                // and ensureAtEnd is later called with the same value.
                val headerL = SafeParcelReader.validateObjectHeader(p)
                // A field that is not present in the parcel stays null and reaches the constructor
                // as null.
                var arg1_0: ByteArray? = null
                var arg2_0: ByteArray? = null

                // A field id that appears twice is read twice, and the later value replaces the
                // earlier one.
                while (p.dataPosition() < headerL) {
                    val paddingIndex = p.readInt()
                    // the field id is the low 16 bits of the field header
                    when (paddingIndex.toChar()) {
                        '\u0001' -> arg1_0 = SafeParcelReader.createByteArray(p, paddingIndex)
                        '\u0002' -> arg2_0 = SafeParcelReader.createByteArray(p, paddingIndex)
                        else -> SafeParcelReader.skipUnknownField(p, paddingIndex)
                    }
                }
                // Called only after the loop has consumed every field up to headerL, and before
                // any object is built.
                SafeParcelReader.ensureAtEnd(p, headerL)
                // Each byte array that was read is passed to ByteWrapper.wrap together with its
                // own length; an absent field gives null instead of a wrapper.
                val p0 = if (arg1_0 == null) null else ByteWrapper.wrap(arg1_0.size, arg1_0)
                val p1 = if (arg2_0 == null) null else ByteWrapper.wrap(arg2_0.size, arg2_0)

                return zzf(p0, p1)
            }
            1 -> {
                val headerL = SafeParcelReader.validateObjectHeader(p)
                // A missing field 1 gives false, not null, because a boolean has no absent state
                // here.
                var arg1_0 = false

                var arg2_0: ByteArray? = null

                while (p.dataPosition() < headerL) {
                    val paddingIndex = p.readInt()
                    when (paddingIndex.toChar()) {
                        '\u0001' -> arg1_0 = SafeParcelReader.readBoolean(p, paddingIndex)
                        '\u0002' -> arg2_0 = SafeParcelReader.createByteArray(p, paddingIndex)
                        else -> SafeParcelReader.skipUnknownField(p, paddingIndex)
                    }
                }
                SafeParcelReader.ensureAtEnd(p, headerL)
                // Uses the same wrapping as kind 0, but only field 2 is a byte array in this
                // layout.
                val p1 = if (arg2_0 == null) null else ByteWrapper.wrap(arg2_0.size, arg2_0!!)

                return zzh(arg1_0, p1)
            }
            2 -> {
                val headerL = SafeParcelReader.validateObjectHeader(p)
                var arg01: ByteArray? = null
                var arg02: ByteArray? = null
                var arg03: ByteArray? = null
                var arg04: ByteArray? = null
                var arg05: ByteArray? = null
                while (p.dataPosition() < headerL) {
                    val paddingIndex = p.readInt()
                    // The outer when groups the known ids so that the inner when needs no else.
                    // Any id outside 2 to 6, including 1, is skipped.
                    when (val index = paddingIndex.toChar()) {
                        '\u0002','\u0003','\u0004','\u0005','\u0006' -> when (index) {
                            '\u0002' -> arg01 = SafeParcelReader.createByteArray(p, paddingIndex)
                            '\u0003' -> arg02 = SafeParcelReader.createByteArray(p, paddingIndex)
                            '\u0004' -> arg03 = SafeParcelReader.createByteArray(p, paddingIndex)
                            '\u0005' -> arg04 = SafeParcelReader.createByteArray(p, paddingIndex)
                            '\u0006' -> arg05 = SafeParcelReader.createByteArray(p, paddingIndex)
                        }
                        else -> SafeParcelReader.skipUnknownField(p, paddingIndex)
                    }
                }
                SafeParcelReader.ensureAtEnd(p, headerL)
                // Fields 2 to 6 map in order to the five constructor arguments, and any absent one
                // is passed as null.
                return AuthenticatorAssertionResponse(arg01, arg02, arg03, arg04, arg05)
            }
            3 -> {
                val headerL = SafeParcelReader.validateObjectHeader(p)
                var arg01: ByteArray? = null
                var arg02: ByteArray? = null
                var arg03: ByteArray? = null
                var arg04: Array<String>? = null
                while (p.dataPosition() < headerL) {
                    val paddingIndex = p.readInt()
                    when (val index = paddingIndex.toChar()) {
                        '\u0002','\u0003','\u0004','\u0005' -> when (index) {
                            '\u0002' -> arg01 = SafeParcelReader.createByteArray(p, paddingIndex)
                            '\u0003' -> arg02 = SafeParcelReader.createByteArray(p, paddingIndex)
                            '\u0004' -> arg03 = SafeParcelReader.createByteArray(p, paddingIndex)
                            '\u0005' -> {
                               // Field 5 is read by hand. The size comes first, and a size of 0
                               // means the field holds no array, which gives null.
                               val size = SafeParcelReader.readSize(p, paddingIndex)
                               val start = p.dataPosition()
                                arg04 = if (size != 0) {
                                    val output = p.createStringArray()
                                    // Moves to start + size whatever createStringArray actually
                                    // consumed, so the next field header is read from the right
                                    // place.
                                    p.setDataPosition(start + size)
                                    output
                                } else null
                            }
                         }
                        else -> SafeParcelReader.skipUnknownField(p, paddingIndex)
                    }
                }
                SafeParcelReader.ensureAtEnd(p, headerL)
                // Fields 2, 3 and 4 are byte arrays and field 5 is the string array, passed in
                // that order.
                return AuthenticatorAttestationResponse(arg01, arg02, arg03, arg04)
            }
            4 -> {
                val headerL = SafeParcelReader.validateObjectHeader(p)
                // Both ints default to 0 when their fields are absent.
                var arg01 = 0
                var arg02: String? = null
                var arg03 = 0
                while (p.dataPosition() < headerL) {
                    val paddingIndex = p.readInt()
                    when (val index = paddingIndex.toChar()) {
                        '\u0002','\u0003','\u0004' -> when (index) {
                            '\u0002' -> arg01 = SafeParcelReader.readInt(p, paddingIndex)
                            '\u0003' -> arg02 = SafeParcelReader.createString(p, paddingIndex)
                            '\u0004' -> arg03 = SafeParcelReader.readInt(p, paddingIndex)
                        }
                        else -> SafeParcelReader.skipUnknownField(p, paddingIndex)
                    }
                }
                SafeParcelReader.ensureAtEnd(p, headerL)
                // The argument order differs from the field order: the ints from fields 2 and 4 go
                // first and second, and the string from field 3 goes last.
                return AuthenticatorErrorResponse(arg01, arg03, arg02)
            }
            5 -> {
                // Untagged: this kind holds a single int with no object header, so no skipping or
                // end check applies.
                val j = p.readInt()
                try {
                    return ErrorCode.a(j)
                } catch (e: ErrorCodeException) {
                    // Any failure of the lookup reaches the caller as an IllegalArgumentException
                    // that wraps the original exception.
                    throw IllegalArgumentException(e)
                }
            }
            // The layout is the result code, then an int flag. A flag of 0 means no Intent follows
            // and gives null; any other value reads an Intent in place.
            6 -> return ActivityResult(
                p.readInt(),
                if (p.readInt() == 0) null else Intent.CREATOR.createFromParcel(p)
            )

            // Four values are read in sequence. The IntentSender must be present, because !!
            // throws NullPointerException when the read gives null, while the Intent may be null.
            7 -> return IntentSenderRequest(
                p.readParcelable<IntentSender>(IntentSender::class.java.classLoader)!!,
                p.readParcelable<Intent>(Intent::class.java.classLoader),
                p.readInt(),
                p.readInt()
            )
            8 -> {
                val headerL = SafeParcelReader.validateObjectHeader(p)
                var arg01: String? = null
                var arg02: String? = null
                var arg03: String? = null
                var arg04: String? = null
                var arg05: Uri? = null
                var arg06: String? = null
                // Field 8 is a long and stays 0 when absent.
                var arg07: Long = 0
                var arg08: String? = null
                var arg09: ArrayList<Scope>? = null
                var arg10: String? = null
                var arg11: String? = null
                while (p.dataPosition() < headerL) {
                    val paddingIndex = p.readInt()
                    // Ids 2 to 12 map in order to the eleven constructor arguments. Id 1 and
                    // anything above 12 are skipped.
                    when (val index = paddingIndex.toChar()) {
                        '\u0002' -> arg01 = SafeParcelReader.createString(p, paddingIndex)
                        '\u0003' -> arg02 = SafeParcelReader.createString(p, paddingIndex)
                        '\u0004' -> arg03 = SafeParcelReader.createString(p, paddingIndex)
                        '\u0005' -> arg04 = SafeParcelReader.createString(p, paddingIndex)
                        '\u0006' -> arg05 = SafeParcelReader.createParcelable(p, paddingIndex, Uri.CREATOR)
                        '\u0007' -> arg06 = SafeParcelReader.createString(p, paddingIndex)
                        '\b' -> arg07 = SafeParcelReader.readLong(p, paddingIndex)
                        '\t' -> arg08 = SafeParcelReader.createString(p, paddingIndex)
                        '\n' -> arg09 = SafeParcelReader.createTypedList(p, paddingIndex, Scope.CREATOR)
                        '\u000B' -> arg10 = SafeParcelReader.createString(p, paddingIndex)
                        '\u000C' -> arg11 = SafeParcelReader.createString(p, paddingIndex)
                        else -> SafeParcelReader.skipUnknownField(p, paddingIndex)
                    }
                }
                SafeParcelReader.ensureAtEnd(p, headerL)
                return GoogleSignInAccount(arg01, arg02, arg03, arg04, arg05, arg06, arg07, arg08, arg09, arg10, arg11)
            }
            9 -> {
                val headerL = SafeParcelReader.validateObjectHeader(p)
                // The int from field 1 defaults to 0, and the three booleans from fields 4, 5 and
                // 6 default to false when absent.
                var arg01 = 0
                var arg02: ArrayList<Scope>? = null
                var arg03: Account? = null
                var arg04 = false
                var arg05 = false
                var arg06 = false
                var arg07: String? = null
                var arg08: String? = null
                var arg09: ArrayList<GoogleSignInOptionsExtensionParcelable>? = null
                var arg10: String? = null
                while (p.dataPosition() < headerL) {
                    val paddingIndex = p.readInt()
                    // Ids 1 to 9 go through the inner when, while id 10 is matched directly beside
                    // them. Every other id is skipped.
                    when (val index = paddingIndex.toChar()) {
                        '\u0001','\u0002','\u0003','\u0004','\u0005','\u0006','\u0007','\b','\t' -> when (index) {
                            '\u0001' -> arg01 = SafeParcelReader.readInt(p, paddingIndex)
                            '\u0002' -> arg02 = SafeParcelReader.createTypedList(p, paddingIndex, Scope.CREATOR)
                            '\u0003' -> arg03 = SafeParcelReader.createParcelable(p, paddingIndex, Account.CREATOR)
                            '\u0004' -> arg04 = SafeParcelReader.readBoolean(p, paddingIndex)
                            '\u0005' -> arg05 = SafeParcelReader.readBoolean(p, paddingIndex)
                            '\u0006' -> arg06 = SafeParcelReader.readBoolean(p, paddingIndex)
                            '\u0007' -> arg07 = SafeParcelReader.createString(p, paddingIndex)
                            '\b' -> arg08 = SafeParcelReader.createString(p, paddingIndex)
                            '\t' -> arg09 = SafeParcelReader.createTypedList(p, paddingIndex, GoogleSignInOptionsExtensionParcelable.CREATOR)
                         }
                        '\n' -> arg10 = SafeParcelReader.createString(p, paddingIndex)
                        else -> SafeParcelReader.skipUnknownField(p, paddingIndex)
                    }
                }
                SafeParcelReader.ensureAtEnd(p, headerL)
                // The extension list is passed through GoogleSignInOptions.g before the
                // constructor and may still be null at that point if field 9 was absent.
                return GoogleSignInOptions(arg01, arg02, arg03, arg04, arg05, arg06, arg07, arg08, GoogleSignInOptions.g(arg09), arg10)
            }
            10 -> {
                val headerL = SafeParcelReader.validateObjectHeader(p)
                // These two strings start as empty strings rather than null, unlike the other
                // branches' string defaults.
                var arg01 = ""
                var arg02: GoogleSignInAccount? = null
                var arg03: String = ""
                while (p.dataPosition() < headerL) {
                    val paddingIndex = p.readInt()
                    // Only ids 4, 7 and 8 are read; all others, including 1 to 3, are skipped.
                    when (val index = paddingIndex.toChar()) {
                        '\u0004', '\u0007', '\b' -> when(index) {
                            '\u0004' -> arg01 = SafeParcelReader.createString(p, paddingIndex)
                            '\u0007' -> arg02 = SafeParcelReader.createParcelable(p, paddingIndex, GoogleSignInAccount.CREATOR)
                            '\b' -> arg03 = SafeParcelReader.createString(p, paddingIndex)
                        }
                        else -> SafeParcelReader.skipUnknownField(p, paddingIndex)
                    }
                }
                SafeParcelReader.ensureAtEnd(p, headerL)
                return SignInAccount(arg01, arg02, arg03)
            }
            // Untagged: values are read in a fixed order with no ids or sizes, so this sequence
            // must match the writer exactly. Reordering or dropping one read shifts every later
            // value.
            11 -> return State(0).apply {
                this.i = 255
                this.k = -2
                this.l = -2
                this.m = -2
                this.t = true
                this.a = p.readInt()
                // Each readSerializable result is cast with as Int?, so a null entry stays null,
                // while a non-null value of another type throws ClassCastException.
                this.b = p.readSerializable() as Int?
                this.c = p.readSerializable() as Int?
                this.d = p.readSerializable() as Int?
                this.e = p.readSerializable() as Int?
                this.f = p.readSerializable() as Int?
                this.g = p.readSerializable() as Int?
                this.h = p.readSerializable() as Int?
                this.i = p.readInt()
                // A string read here can be null, since readString returns null for a null entry.
                this.j = p.readString()
                this.k = p.readInt()
                this.l = p.readInt()
                this.m = p.readInt()
                this.o = p.readString()
                this.p = p.readString()
                this.q = p.readInt()
                // This run of nullable values continues to the end. The last three use different
                // casts (Boolean?, Locale?, Boolean?) before the final Int?, and those types must
                // line up with the writer.
                this.s = p.readSerializable() as Int?
                this.u = p.readSerializable() as Int?
                this.v = p.readSerializable() as Int?
                this.w = p.readSerializable() as Int?
                this.x = p.readSerializable() as Int?
                this.y = p.readSerializable() as Int?
                this.z = p.readSerializable() as Int?
                this.C = p.readSerializable() as Int?
                this.A = p.readSerializable() as Int?
                this.B = p.readSerializable() as Int?
                this.t = p.readSerializable() as Boolean?
                this.n = p.readSerializable() as Locale?
                this.D = p.readSerializable() as Boolean?
                this.E = p.readSerializable() as Int?
            }
            // Kinds 12 to 22 hand the whole parcel to the type's own constructor, which decides
            // the layout it reads.
            12 -> return CameraEffectArguments(p)
            13 -> return CameraEffectTextures(p)
            // The constructor reads its part first. The apply block then continues from where it
            // stopped, so these extra reads must come after it.
            14 -> return ShareCameraEffectContent(p).apply {
                this.g = p.readString()
                // A fresh a0_2 is made on every call, so nothing from an earlier read carries
                // over.
                val comp1 = a0_2(0.toByte(), 15)
                // When the arguments read as null, the let block is skipped and h is still built
                // from comp1 with nothing copied in.
                p.readParcelable<CameraEffectArguments>(CameraEffectArguments::class.java.classLoader)
                    ?.let {
                        (comp1.b as Bundle).putAll(it.a)
                    }
                this.h = CameraEffectArguments(comp1)
                // The textures follow the same steps, using a DispatchDelegate whose delegate is
                // cast to Bundle before the copy.
                val comp2 = DispatchDelegate(18)
                p.readParcelable<CameraEffectTextures>(CameraEffectTextures::class.java.classLoader)
                    ?.let {
                        (comp2.delegate as Bundle).putAll(it.a)
                    }
                // This assignment happens even when the textures read was null, just like h above.
                this.i = CameraEffectTextures(comp2)
            }
            15 -> return ShareHashtag(p)
            16 -> return ShareLinkContent(p)
            17 -> return ShareMediaContent(p)
            18 -> return SharePhoto(p)
            19 -> return SharePhotoContent(p)
            20 -> return ShareStoryContent(p)
            21 -> return ShareVideo(p)
            22 -> return ShareVideoContent(p)
            // Ids 1 and 2 are ints that default to 0, and id 3 is a Bundle that defaults to null.
            23 -> {
                val headerL = SafeParcelReader.validateObjectHeader(p)
                var arg01 = 0
                var arg02 = 0
                var arg03 : Bundle? = null
                while (p.dataPosition() < headerL) {
                    val paddingIndex = p.readInt()
                    when (val index = paddingIndex.toChar()) {
                        '\u0001', '\u0002', '\u0003' -> when (index) {
                            '\u0001' -> arg01 = SafeParcelReader.readInt(p, paddingIndex)
                            '\u0002' -> arg02 = SafeParcelReader.readInt(p, paddingIndex)
                            '\u0003' -> arg03 = SafeParcelReader.createBundle(p, paddingIndex)
                        }
                        else -> SafeParcelReader.skipUnknownField(p, paddingIndex)
                    }
                }
                SafeParcelReader.ensureAtEnd(p, headerL)
                return GoogleSignInOptionsExtensionParcelable(arg01, arg02, arg03)
            }
            // Only ids 2 and 5 are read. The options in field 5 are rebuilt through
            // GoogleSignInOptions.CREATOR, the same layout as kind 9.
            24 -> {
                val headerL = SafeParcelReader.validateObjectHeader(p)
                var arg01: String? = null
                var arg02: GoogleSignInOptions? = null
                while (p.dataPosition() < headerL) {
                    val paddingIndex = p.readInt()
                    when (val index = paddingIndex.toChar()) {
                        '\u0002','\u0005' -> when (index) {
                            '\u0002' -> arg01 = SafeParcelReader.createString(p, paddingIndex)
                            '\u0005' -> arg02 = SafeParcelReader.createParcelable(p, paddingIndex, GoogleSignInOptions.CREATOR)
                        }
                        else -> SafeParcelReader.skipUnknownField(p, paddingIndex)
                    }
                }
                SafeParcelReader.ensureAtEnd(p, headerL)
                return SignInConfiguration(arg01, arg02)
            }
            // Three kinds share one layout, a single boolean in field 1, and differ only in the
            // type built at the end.
            25,27,28 -> {
                val headerL = SafeParcelReader.validateObjectHeader(p)
                // If field 1 is absent, the value stays false.
                var hasS = false
                while (p.dataPosition() < headerL) {
                    val paddingIndex = p.readInt()
                    if (paddingIndex.toChar() != '\u0001') {
                        SafeParcelReader.skipUnknownField(p, paddingIndex)
                    } else {
                        hasS = SafeParcelReader.readBoolean(p, paddingIndex)
                    }
                }
                SafeParcelReader.ensureAtEnd(p, headerL)
                // kind is checked again here. 28 is the only value reaching else, because the
                // outer branch admits only 25, 27 and 28.
                return when(kind) {
                    25 -> ClearCreationOptionsResponse(hasS)
                    27 -> ClearExportResponse(hasS)
                    else -> ClearRegistryResponse(hasS)
                }
            }
            26 -> {
                // This type has no known fields. Every field is skipped, but the header is still
                // consumed, so the parcel position ends after the object.
                val S = SafeParcelReader.validateObjectHeader(p)
                while (p.dataPosition() < S) {
                    SafeParcelReader.skipUnknownField(p, p.readInt())
                }
                SafeParcelReader.ensureAtEnd(p, S)
                return ClearCredentialStateResponse()
            }
            else -> {
                // Any kind not matched above, including negative values, reads a
                // CreateCredentialHandle.
                val headerL = SafeParcelReader.validateObjectHeader(p)
                var arg01: PendingIntent? = null
                var arg02: CreateCredentialResponse? = null
                while (p.dataPosition() < headerL) {
                    val paddingIndex = p.readInt()
                    // Field 1 holds a PendingIntent and field 2 a CreateCredentialResponse, each
                    // read through its own CREATOR.
                    when (paddingIndex.toChar()) {
                        '\u0001' -> arg01 = SafeParcelReader.createParcelable(p, paddingIndex, PendingIntent.CREATOR)
                        '\u0002' -> arg02 = SafeParcelReader.createParcelable(p, paddingIndex, CreateCredentialResponse.CREATOR)
                        else -> SafeParcelReader.skipUnknownField(p, paddingIndex)
                    }
                }
                SafeParcelReader.ensureAtEnd(p, headerL)
                // Either argument is null when its field is absent.
                return CreateCredentialHandle(arg01, arg02)
            }
        }
    }

    /**
     * Each array is created with the element type for the kind and then cast to Array<Any?>. The
     * cast does not change the runtime element type, so storing an object of a different type into
     * the result throws ArrayStoreException.
     */
    override fun newArray(size: Int): Array<Any?> {
        // Each kind must map to the same type that createFromParcel builds for it, and else must
        // stay CreateCredentialHandle to match that method's else branch.
        when(kind) {
            0-> return arrayOfNulls<zzf>(size) as Array<Any?>
            1-> return arrayOfNulls<zzh>(size) as Array<Any?>
            2-> return arrayOfNulls<AuthenticatorAssertionResponse>(size) as Array<Any?>
            3-> return arrayOfNulls<AuthenticatorAttestationResponse>(size) as Array<Any?>
            4-> return arrayOfNulls<AuthenticatorErrorResponse>(size) as Array<Any?>
            5-> return arrayOfNulls<ErrorCode>(size) as Array<Any?>
            6-> return arrayOfNulls<ActivityResult>(size) as Array<Any?>
            7-> return arrayOfNulls<IntentSenderRequest>(size) as Array<Any?>
            8-> return arrayOfNulls<GoogleSignInAccount>(size) as Array<Any?>
            9-> return arrayOfNulls<GoogleSignInOptions>(size) as Array<Any?>
            10-> return arrayOfNulls<SignInAccount>(size) as Array<Any?>
            11-> return arrayOfNulls<State>(size) as Array<Any?>
            12-> return arrayOfNulls<CameraEffectArguments>(size) as Array<Any?>
            13-> return arrayOfNulls<CameraEffectTextures>(size) as Array<Any?>
            14-> return arrayOfNulls<ShareCameraEffectContent>(size) as Array<Any?>
            15-> return arrayOfNulls<ShareHashtag>(size) as Array<Any?>
            16-> return arrayOfNulls<ShareLinkContent>(size) as Array<Any?>
            17-> return arrayOfNulls<ShareMediaContent>(size) as Array<Any?>
            18-> return arrayOfNulls<SharePhoto>(size) as Array<Any?>
            19-> return arrayOfNulls<SharePhotoContent>(size) as Array<Any?>
            20-> return arrayOfNulls<ShareStoryContent>(size) as Array<Any?>
            21-> return arrayOfNulls<ShareVideo>(size) as Array<Any?>
            22-> return arrayOfNulls<ShareVideoContent>(size) as Array<Any?>
            23-> return arrayOfNulls<GoogleSignInOptionsExtensionParcelable>(size) as Array<Any?>
            24-> return arrayOfNulls<SignInConfiguration>(size) as Array<Any?>
            25-> return arrayOfNulls<ClearCreationOptionsResponse>(size) as Array<Any?>
            26-> return arrayOfNulls<ClearCredentialStateResponse>(size) as Array<Any?>
            27-> return arrayOfNulls<ClearExportResponse>(size) as Array<Any?>
            28-> return arrayOfNulls<ClearRegistryResponse>(size) as Array<Any?>
            else-> return arrayOfNulls<CreateCredentialHandle>(size) as Array<Any?>
        }
    }
}
