/*
 * Rebuilds one of 30 object types from a Parcel, picking the type by the integer kind fixed when
 * the creator is built, and makes typed arrays for the same kinds. Most kinds read a tagged
 * record. The end position is read first, then a loop reads a tag int, dispatches on its low 16
 * bits to a typed ParcelFieldReader call, and sends unknown tags to skipField until the position
 * reaches the end. After that loop, checkEnd runs and the target constructor gets the collected
 * values. Kinds 12 and 16 to 22 instead read a storage int and parse a byte array that sits either
 * inline in the parcel or in a SharedMemory region. Any kind outside 0 to 28 takes the
 * TelemetryData branch in both methods, so the two when blocks must keep the same numbering.
 */
package app.parcel2

import android.app.PendingIntent
import android.net.Network
import android.net.Uri
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.os.SharedMemory

import androidx.health.platform.client.permission.Permission
import androidx.health.platform.client.proto.b2_2
import androidx.health.platform.client.proto.h2_2
import androidx.health.platform.client.proto.l2_2
import androidx.health.platform.client.proto.n2_2
import androidx.health.platform.client.proto.p2_2
import androidx.health.platform.client.proto.q2_2
import androidx.health.platform.client.proto.s2_2
import androidx.health.platform.client.proto.t2_2
import androidx.health.platform.client.request.AggregateDataRequest
import androidx.health.platform.client.request.ReadDataRangeRequest
import androidx.health.platform.client.request.RequestContext
import androidx.health.platform.client.request.UpsertDataRequest
import androidx.health.platform.client.response.AggregateDataResponse
import androidx.health.platform.client.response.InsertDataResponse
import androidx.health.platform.client.response.ReadDataRangeResponse

import com.google.android.gms.cast.ApplicationMetadata
import com.google.android.gms.cast.CastDevice
import com.google.android.gms.cast.LaunchOptions
import com.google.android.gms.cast.TextTrackStyle
import com.google.android.gms.cast.VastAdsRequest
import com.google.android.gms.cast.VideoInfo
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.ImageHints
import com.google.android.gms.cast.framework.media.NotificationAction
import com.google.android.gms.cast.framework.media.NotificationOptions
import com.google.android.gms.cast.framework.zzk
import com.google.android.gms.cast.framework.zzm
import com.google.android.gms.cast.internal.zza
import com.google.android.gms.cast.internal.zzaa
import com.google.android.gms.cast.internal.zzac
import com.google.android.gms.cast.zzao
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.Feature
import com.google.android.gms.common.images.WebImage
import com.google.android.gms.common.internal.MethodInvocation
import com.google.android.gms.common.internal.TelemetryData
import com.google.android.gms.common.zzp
import com.google.android.gms.common.zzr
import com.google.android.gms.common.zzt

import java.nio.ByteBuffer
import java.util.ArrayList

import parcelreader.ParcelFieldReader

import util.InputFieldUtils

class ParcelCreator(@JvmField val kind: Int) : Parcelable.Creator<Any?> {
    /**
     * The return type is Any? because the concrete class depends on kind, so callers must cast the
     * result themselves. Tagged kinds return the value of a constructor call. Only the
     * storage-based kinds can return null, and they do so when their inline byte array comes back
     * null.
     */
    override fun createFromParcel(parcel : Parcel) : Any? {
        when (this.kind) {
            0 -> {
                // The value is an absolute parcel position, and the loop below runs while
                // dataPosition is below it. Every reader call must therefore move the position
                // forward, or the loop never ends. A field missing from the parcel keeps the
                // default set here, which is 0 for int12 and null for everything else.
                val end : Int = ParcelFieldReader.readObjectEnd(parcel)
                var int12 : Int = 0
                var string2 : String? = null
                var string3 : String? = null
                var list5 : ArrayList<String>? = null
                var string6 : String? = null
                var uri : Uri? = null
                var string8 : String? = null
                var string9 : String? = null
                // These are nullable Booleans filled by readBooleanObject, so a record without
                // field 10 or 11 hands null to ApplicationMetadata rather than false.
                var flag10 : Boolean? = null
                var flag11 : Boolean? = null
                // Fields may come in any order. Each branch only reassigns its variable, so if a
                // tag appears twice, the later value replaces the earlier one.
                while (parcel.dataPosition() < end) {
                    // The full tag int, not the narrowed char, is what every reader below
                    // receives.
                    val tag : Int = parcel.readInt()
                    when (tag.toChar()) {
                        '\u0002' -> {
                            string2 = ParcelFieldReader.readString(parcel, tag)
                        }
                        '\u0003' -> {
                            string3 = ParcelFieldReader.readString(parcel, tag)
                        }
                        '\u0004' -> {
                            // the image list is read but not passed on
                            ParcelFieldReader.readTypedList(parcel, tag, WebImage.CREATOR)
                        }
                        '\u0005' -> {
                            // The string list is passed to the constructor exactly as read, and it
                            // stays null if field 5 never appears.
                            list5 = ParcelFieldReader.readStringList(parcel, tag)
                        }
                        '\u0006' -> {
                            string6 = ParcelFieldReader.readString(parcel, tag)
                        }
                        '\u0007' -> {
                            // Uri.CREATOR builds the nested value. The as cast narrows the result
                            // to Uri?, and it would throw ClassCastException if a value of another
                            // type came back.
                            uri = ParcelFieldReader.readParcelable(parcel, tag, Uri.CREATOR) as Uri?
                        }
                        '\u0008' -> {
                            string8 = ParcelFieldReader.readString(parcel, tag)
                        }
                        '\u0009' -> {
                            string9 = ParcelFieldReader.readString(parcel, tag)
                        }
                        '\u000a' -> {
                            // readBooleanObject differs from readBoolean in that its result can be
                            // null; the same holds for field 11 below.
                            flag10 = ParcelFieldReader.readBooleanObject(parcel, tag)
                        }
                        '\u000b' -> {
                            flag11 = ParcelFieldReader.readBooleanObject(parcel, tag)
                        }
                        '\u000c' -> {
                            // int12 is the only primitive in this record, so a parcel without
                            // field 12 gives 0.
                            int12 = ParcelFieldReader.readInt(parcel, tag)
                        }
                        else -> {
                            // Tag 1, tags from 13 up, and any unmatched low half all go here. This
                            // lets a parcel carry fields this branch does not use, as long as
                            // skipField moves the position past each one.
                            ParcelFieldReader.skipField(parcel, tag)
                        }
                    }
                }
                // This runs only after the loop has exited, that is, once dataPosition is at or
                // past end. A last field that overran the boundary leaves the position beyond end,
                // and that is the state checkEnd is given.
                ParcelFieldReader.checkEnd(parcel, end)
                // The arguments follow field numbers 2, 3 and 5 to 12. Field 4 is consumed above
                // but has no slot, so adding a field means editing both the when and this call.
                return ApplicationMetadata(string2, string3, list5, string6, uri, string8, string9, flag10, flag11, int12)
            }
            1 -> {
                // TextTrackStyle record: the eight ints and the float default to zero, and only
                // the strings from fields 10 and 13 default to null.
                val end : Int = ParcelFieldReader.readObjectEnd(parcel)
                var string10 : String? = null
                var string13 : String? = null
                var int3 : Int = 0
                var int4 : Int = 0
                var int5 : Int = 0
                var int6 : Int = 0
                var int7 : Int = 0
                var int8 : Int = 0
                var int9 : Int = 0
                var int11 : Int = 0
                var int12 : Int = 0
                var float2 = 0f
                while (parcel.dataPosition() < end) {
                    val tag : Int = parcel.readInt()
                    when (tag.toChar()) {
                        '\u0002' -> {
                            // Field 2 is the only float in this record and is read with readFloat.
                            // It becomes the first constructor argument.
                            float2 = ParcelFieldReader.readFloat(parcel, tag)
                        }
                        '\u0003' -> {
                            int3 = ParcelFieldReader.readInt(parcel, tag)
                        }
                        '\u0004' -> {
                            int4 = ParcelFieldReader.readInt(parcel, tag)
                        }
                        '\u0005' -> {
                            int5 = ParcelFieldReader.readInt(parcel, tag)
                        }
                        '\u0006' -> {
                            int6 = ParcelFieldReader.readInt(parcel, tag)
                        }
                        '\u0007' -> {
                            int7 = ParcelFieldReader.readInt(parcel, tag)
                        }
                        '\u0008' -> {
                            int8 = ParcelFieldReader.readInt(parcel, tag)
                        }
                        '\u0009' -> {
                            int9 = ParcelFieldReader.readInt(parcel, tag)
                        }
                        '\u000a' -> {
                            // A string sits between the int fields here: fields 3 to 9 and 11 to
                            // 12 are ints, while fields 10 and 13 are strings.
                            string10 = ParcelFieldReader.readString(parcel, tag)
                        }
                        '\u000b' -> {
                            int11 = ParcelFieldReader.readInt(parcel, tag)
                        }
                        '\u000c' -> {
                            int12 = ParcelFieldReader.readInt(parcel, tag)
                        }
                        '\u000d' -> {
                            string13 = ParcelFieldReader.readString(parcel, tag)
                        }
                        else -> {
                            // Unknown tags are skipped here exactly as in every other tagged
                            // branch, so the same rule about skipField moving forward applies.
                            ParcelFieldReader.skipField(parcel, tag)
                        }
                    }
                }
                ParcelFieldReader.checkEnd(parcel, end)
                // The twelve arguments follow tags 2 to 13 in order, starting with the float.
                return TextTrackStyle(float2, int3, int4, int5, int6, int7, int8, int9, string10, int11, int12, string13)
            }
            2 -> {
                // VastAdsRequest record with just two string fields, both null when absent. A
                // parcel that holds no fields still yields an object with two nulls.
                val end : Int = ParcelFieldReader.readObjectEnd(parcel)
                var string2 : String? = null
                var string3 : String? = null
                while (parcel.dataPosition() < end) {
                    val tag : Int = parcel.readInt()
                    when (tag.toChar()) {
                        '\u0002' -> {
                            string2 = ParcelFieldReader.readString(parcel, tag)
                        }
                        '\u0003' -> {
                            string3 = ParcelFieldReader.readString(parcel, tag)
                        }
                        else -> {
                            // Tags other than 2 and 3 are passed over.
                            ParcelFieldReader.skipField(parcel, tag)
                        }
                    }
                }
                ParcelFieldReader.checkEnd(parcel, end)
                // The arguments are in tag order, field 2 before field 3.
                return VastAdsRequest(string2, string3)
            }
            3 -> {
                // VideoInfo record with three ints at tags 2 to 4, each defaulting to 0. Kind 9
                // below has the same layout but is kept separately, so a change to one branch does
                // not carry over to the other.
                val end : Int = ParcelFieldReader.readObjectEnd(parcel)
                var int2 : Int = 0
                var int3 : Int = 0
                var int4 : Int = 0
                while (parcel.dataPosition() < end) {
                    val tag : Int = parcel.readInt()
                    when (tag.toChar()) {
                        '\u0002' -> {
                            int2 = ParcelFieldReader.readInt(parcel, tag)
                        }
                        '\u0003' -> {
                            int3 = ParcelFieldReader.readInt(parcel, tag)
                        }
                        '\u0004' -> {
                            int4 = ParcelFieldReader.readInt(parcel, tag)
                        }
                        else -> {
                            ParcelFieldReader.skipField(parcel, tag)
                        }
                    }
                }
                ParcelFieldReader.checkEnd(parcel, end)
                // The three ints are passed in tag order.
                return VideoInfo(int2, int3, int4)
            }
            4 -> {
                // CastDevice record with twenty fields at tags 2 to 21. Most defaults are null or
                // 0, except int10, which starts at -1.
                val end : Int = ParcelFieldReader.readObjectEnd(parcel)
                var string2 : String? = null
                var string3 : String? = null
                var string4 : String? = null
                var string5 : String? = null
                var string6 : String? = null
                var images : ArrayList<WebImage>? = null
                var string11 : String? = null
                var string12 : String? = null
                var string14 : String? = null
                var bytes : ByteArray? = null
                var string16 : String? = null
                // The nested value is built by zzaa.CREATOR and cast to zzaa?. It stays null when
                // tag 18 is absent.
                var internalData : zzaa? = null
                var integer19 : Int? = null
                var flag20 : Boolean? = null
                var network : Network? = null
                var int7 : Int = 0
                var int9 : Int = 0
                var int13 : Int = 0
                var flag17 : Boolean = false
                // Unlike the other ints, this one defaults to -1. A parcel without field 10
                // therefore passes -1, while a parcel that carries field 10 with value 0 passes 0.
                var int10 : Int = -1
                while (parcel.dataPosition() < end) {
                    val tag : Int = parcel.readInt()
                    when (tag.toChar()) {
                        '\u0002' -> {
                            string2 = ParcelFieldReader.readString(parcel, tag)
                        }
                        '\u0003' -> {
                            string3 = ParcelFieldReader.readString(parcel, tag)
                        }
                        '\u0004' -> {
                            string4 = ParcelFieldReader.readString(parcel, tag)
                        }
                        '\u0005' -> {
                            string5 = ParcelFieldReader.readString(parcel, tag)
                        }
                        '\u0006' -> {
                            string6 = ParcelFieldReader.readString(parcel, tag)
                        }
                        '\u0007' -> {
                            int7 = ParcelFieldReader.readInt(parcel, tag)
                        }
                        '\u0008' -> {
                            // The list elements are built with WebImage.CREATOR, the same type
                            // that kind 28 produces. The list stays null when field 8 is absent.
                            images = ParcelFieldReader.readTypedList(parcel, tag, WebImage.CREATOR)
                        }
                        '\u0009' -> {
                            int9 = ParcelFieldReader.readInt(parcel, tag)
                        }
                        '\u000a' -> {
                            int10 = ParcelFieldReader.readInt(parcel, tag)
                        }
                        '\u000b' -> {
                            string11 = ParcelFieldReader.readString(parcel, tag)
                        }
                        '\u000c' -> {
                            string12 = ParcelFieldReader.readString(parcel, tag)
                        }
                        '\u000d' -> {
                            int13 = ParcelFieldReader.readInt(parcel, tag)
                        }
                        '\u000e' -> {
                            string14 = ParcelFieldReader.readString(parcel, tag)
                        }
                        '\u000f' -> {
                            // Field 15 is raw bytes, and the array is passed on unchanged.
                            bytes = ParcelFieldReader.readByteArray(parcel, tag)
                        }
                        '\u0010' -> {
                            string16 = ParcelFieldReader.readString(parcel, tag)
                        }
                        '\u0011' -> {
                            // Field 17 is a primitive Boolean, false when absent, while field 20
                            // uses readBooleanObject and stays null when absent. The two must not
                            // be swapped without changing the variable types.
                            flag17 = ParcelFieldReader.readBoolean(parcel, tag)
                        }
                        '\u0012' -> {
                            internalData = ParcelFieldReader.readParcelable(parcel, tag, zzaa.CREATOR) as zzaa?
                        }
                        '\u0013' -> {
                            // This nullable Int is read with readIntegerObject, so a missing field
                            // 19 gives null, not 0.
                            integer19 = ParcelFieldReader.readIntegerObject(parcel, tag)
                        }
                        '\u0014' -> {
                            flag20 = ParcelFieldReader.readBooleanObject(parcel, tag)
                        }
                        '\u0015' -> {
                            // Network.CREATOR rebuilds the platform Network object from field 21.
                            network = ParcelFieldReader.readParcelable(parcel, tag, Network.CREATOR) as Network?
                        }
                        else -> {
                            ParcelFieldReader.skipField(parcel, tag)
                        }
                    }
                }
                ParcelFieldReader.checkEnd(parcel, end)
                // The twenty arguments follow tags 2 to 21 in order, and this includes the -1
                // default for field 10.
                return CastDevice(string2, string3, string4, string5, string6, int7, images, int9, int10, string11, string12, int13, string14, bytes, string16, flag17, internalData, integer19, flag20, network)
            }
            5 -> {
                // zzk record with a single boolean at tag 2. Every other tag is skipped, and if
                // tag 2 is absent the value is false.
                val end : Int = ParcelFieldReader.readObjectEnd(parcel)
                var firstBoolean : Boolean = false
                while (parcel.dataPosition() < end) {
                    val tag : Int = parcel.readInt()
                    if (tag.toChar() != '\u0002') {
                        ParcelFieldReader.skipField(parcel, tag)
                    }
                    else {
                        // If tag 2 repeats, the last value wins.
                        firstBoolean = ParcelFieldReader.readBoolean(parcel, tag)
                    }
                }
                ParcelFieldReader.checkEnd(parcel, end)
                // The only argument is the boolean from tag 2.
                return zzk(firstBoolean)
            }
            6 -> {
                // zzm record with a single int at tag 2, defaulting to 0. Its structure matches
                // kind 5, only with an int.
                val end : Int = ParcelFieldReader.readObjectEnd(parcel)
                var firstInt : Int = 0
                while (parcel.dataPosition() < end) {
                    val tag : Int = parcel.readInt()
                    if (tag.toChar() != '\u0002') {
                        ParcelFieldReader.skipField(parcel, tag)
                    }
                    else {
                        firstInt = ParcelFieldReader.readInt(parcel, tag)
                    }
                }
                ParcelFieldReader.checkEnd(parcel, end)
                // The only argument is the int from tag 2.
                return zzm(firstInt)
            }
            7 -> {
                // CastOptions record with tags 2 to 20. Most entries are booleans defaulting to
                // false, and there are two string lists, one double and four nested parcelables.
                val end : Int = ParcelFieldReader.readObjectEnd(parcel)
                var flag4 : Boolean = false
                var flag6 : Boolean = false
                var flag8 : Boolean = false
                var flag10 : Boolean = false
                var flag11 : Boolean = false
                var flag12 : Boolean = false
                var flag14 : Boolean = false
                var flag16 : Boolean = false
                var flag19 : Boolean = false
                var flag20 : Boolean = false
                var string2 : String? = null
                var list3 : ArrayList<String>? = null
                var launchOptions : LaunchOptions? = null
                var mediaOptions : CastMediaOptions? = null
                var list13 : ArrayList<String>? = null
                var extraOptions17 : zzk? = null
                var extraOptions18 : zzm? = null
                // The only double in this record, 0.0 when field 9 is absent.
                var double9 : Double = 0.0
                while (parcel.dataPosition() < end) {
                    val tag : Int = parcel.readInt()
                    when (tag.toChar()) {
                        '\u0002' -> {
                            string2 = ParcelFieldReader.readString(parcel, tag)
                        }
                        '\u0003' -> {
                            list3 = ParcelFieldReader.readStringList(parcel, tag)
                        }
                        '\u0004' -> {
                            flag4 = ParcelFieldReader.readBoolean(parcel, tag)
                        }
                        '\u0005' -> {
                            // The nested LaunchOptions is rebuilt by its own CREATOR, so its
                            // layout is decided there and not in this branch.
                            launchOptions = ParcelFieldReader.readParcelable(parcel, tag, LaunchOptions.CREATOR) as LaunchOptions?
                        }
                        '\u0006' -> {
                            flag6 = ParcelFieldReader.readBoolean(parcel, tag)
                        }
                        '\u0007' -> {
                            // Built the same way through CastMediaOptions.CREATOR. Kind 8 of this
                            // class builds the same class, but this line calls the class's
                            // CREATOR, not this creator.
                            mediaOptions = ParcelFieldReader.readParcelable(parcel, tag, CastMediaOptions.CREATOR) as CastMediaOptions?
                        }
                        '\u0008' -> {
                            flag8 = ParcelFieldReader.readBoolean(parcel, tag)
                        }
                        '\u0009' -> {
                            double9 = ParcelFieldReader.readDouble(parcel, tag)
                        }
                        '\u000a' -> {
                            flag10 = ParcelFieldReader.readBoolean(parcel, tag)
                        }
                        '\u000b' -> {
                            flag11 = ParcelFieldReader.readBoolean(parcel, tag)
                        }
                        '\u000c' -> {
                            flag12 = ParcelFieldReader.readBoolean(parcel, tag)
                        }
                        '\u000d' -> {
                            // A second string list, separate from field 3; each stays null on its
                            // own when absent.
                            list13 = ParcelFieldReader.readStringList(parcel, tag)
                        }
                        '\u000e' -> {
                            flag14 = ParcelFieldReader.readBoolean(parcel, tag)
                        }
                        '\u000f' -> {
                            // read but not passed on
                            ParcelFieldReader.readInt(parcel, tag)
                        }
                        '\u0010' -> {
                            flag16 = ParcelFieldReader.readBoolean(parcel, tag)
                        }
                        '\u0011' -> {
                            // Fields 17 and 18 are nested through zzk.CREATOR and zzm.CREATOR and
                            // each stays null when missing.
                            extraOptions17 = ParcelFieldReader.readParcelable(parcel, tag, zzk.CREATOR) as zzk?
                        }
                        '\u0012' -> {
                            extraOptions18 = ParcelFieldReader.readParcelable(parcel, tag, zzm.CREATOR) as zzm?
                        }
                        '\u0013' -> {
                            flag19 = ParcelFieldReader.readBoolean(parcel, tag)
                        }
                        '\u0014' -> {
                            flag20 = ParcelFieldReader.readBoolean(parcel, tag)
                        }
                        else -> {
                            ParcelFieldReader.skipField(parcel, tag)
                        }
                    }
                }
                ParcelFieldReader.checkEnd(parcel, end)
                // The eighteen arguments follow tags 2 to 20, skipping 15. The int at field 15 is
                // still read so that the position moves past it.
                return CastOptions(string2, list3, flag4, launchOptions, flag6, mediaOptions, flag8, double9, flag10, flag11, flag12, list13, flag14, flag16, extraOptions17, extraOptions18, flag19, flag20)
            }
            8 -> {
                // CastMediaOptions record: two strings, a binder, nested NotificationOptions and
                // two booleans at tags 2 to 7.
                val end : Int = ParcelFieldReader.readObjectEnd(parcel)
                var flag6 = false
                var flag7 = false
                var string2 : String? = null
                var string3 : String? = null
                var binder : IBinder? = null
                var notificationOptions : NotificationOptions? = null
                while (parcel.dataPosition() < end) {
                    val tag = parcel.readInt()
                    when (tag.toChar()) {
                        '\u0002' -> {
                            string2 = ParcelFieldReader.readString(parcel, tag)
                        }
                        '\u0003' -> {
                            string3 = ParcelFieldReader.readString(parcel, tag)
                        }
                        '\u0004' -> {
                            // The binder is handed on as a raw IBinder, with no interface wrapping
                            // in this branch.
                            binder = ParcelFieldReader.readBinder(parcel, tag)
                        }
                        '\u0005' -> {
                            // NotificationOptions.CREATOR rebuilds the nested object; kind 11
                            // builds the same class.
                            notificationOptions = ParcelFieldReader.readParcelable(parcel, tag, NotificationOptions.CREATOR) as NotificationOptions?
                        }
                        '\u0006' -> {
                            flag6 = ParcelFieldReader.readBoolean(parcel, tag)
                        }
                        '\u0007' -> {
                            flag7 = ParcelFieldReader.readBoolean(parcel, tag)
                        }
                        else -> {
                            ParcelFieldReader.skipField(parcel, tag)
                        }
                    }
                }
                ParcelFieldReader.checkEnd(parcel, end)
                // The arguments are in tag order 2 to 7.
                return CastMediaOptions(string2, string3, binder, notificationOptions, flag6, flag7)
            }
            9 -> {
                // ImageHints record with three ints at tags 2 to 4, each 0 when absent.
                val end : Int = ParcelFieldReader.readObjectEnd(parcel)
                var int2 : Int = 0
                var int3 : Int = 0
                var int4 : Int = 0
                while (parcel.dataPosition() < end) {
                    val tag : Int = parcel.readInt()
                    when (tag.toChar()) {
                        '\u0002' -> {
                            int2 = ParcelFieldReader.readInt(parcel, tag)
                        }
                        '\u0003' -> {
                            int3 = ParcelFieldReader.readInt(parcel, tag)
                        }
                        '\u0004' -> {
                            int4 = ParcelFieldReader.readInt(parcel, tag)
                        }
                        else -> {
                            ParcelFieldReader.skipField(parcel, tag)
                        }
                    }
                }
                ParcelFieldReader.checkEnd(parcel, end)
                // The values are passed in tag order.
                return ImageHints(int2, int3, int4)
            }
            10 -> {
                // NotificationAction record with a string, an int and a string at tags 2, 3 and 4.
                val end : Int = ParcelFieldReader.readObjectEnd(parcel)
                var firstString : String? = null
                var firstInt : Int = 0
                var secondString : String? = null
                while (parcel.dataPosition() < end) {
                    val tag : Int = parcel.readInt()
                    when (tag.toChar()) {
                        '\u0002' -> {
                            firstString = ParcelFieldReader.readString(parcel, tag)
                        }
                        '\u0003' -> {
                            firstInt = ParcelFieldReader.readInt(parcel, tag)
                        }
                        '\u0004' -> {
                            secondString = ParcelFieldReader.readString(parcel, tag)
                        }
                        else -> {
                            ParcelFieldReader.skipField(parcel, tag)
                        }
                    }
                }
                ParcelFieldReader.checkEnd(parcel, end)
                // The arguments follow tag order: the string from 2, the int from 3, the string
                // from 4.
                return NotificationAction(firstString, firstInt, secondString)
            }
            11 -> {
                // NotificationOptions record with thirty-four fields. Tags 6 to 32 are all ints
                // defaulting to 0, surrounded by a string list, an int array, a long, a string, a
                // binder and two booleans.
                val end : Int = ParcelFieldReader.readObjectEnd(parcel)
                var int6 : Int = 0
                var int7 : Int = 0
                var int8 : Int = 0
                var int9 : Int = 0
                var int10 : Int = 0
                var int11 : Int = 0
                var int12 : Int = 0
                var int13 : Int = 0
                var int14 : Int = 0
                var int15 : Int = 0
                var int16 : Int = 0
                var int17 : Int = 0
                var int18 : Int = 0
                var int19 : Int = 0
                var int20 : Int = 0
                var int21 : Int = 0
                var int22 : Int = 0
                var int23 : Int = 0
                var int24 : Int = 0
                var int25 : Int = 0
                var int26 : Int = 0
                var int27 : Int = 0
                var int28 : Int = 0
                var int29 : Int = 0
                var int30 : Int = 0
                var int31 : Int = 0
                var int32 : Int = 0
                var flag34 = false
                var flag35 : Boolean = false
                var list2 : ArrayList<String>? = null
                var ints3 : IntArray? = null
                var string5 : String? = null
                var binder : IBinder? = null
                // The long from field 4 defaults to 0L.
                var long4 : Long = 0L
                while (parcel.dataPosition() < end) {
                    val tag : Int = parcel.readInt()
                    when (tag.toChar()) {
                        '\u0002' -> {
                            list2 = ParcelFieldReader.readStringList(parcel, tag)
                        }
                        '\u0003' -> {
                            // readIntArray result, null when field 3 is absent.
                            ints3 = ParcelFieldReader.readIntArray(parcel, tag)
                        }
                        '\u0004' -> {
                            long4 = ParcelFieldReader.readLong(parcel, tag)
                        }
                        '\u0005' -> {
                            string5 = ParcelFieldReader.readString(parcel, tag)
                        }
                        '\u0006' -> {
                            int6 = ParcelFieldReader.readInt(parcel, tag)
                        }
                        '\u0007' -> {
                            int7 = ParcelFieldReader.readInt(parcel, tag)
                        }
                        '\u0008' -> {
                            int8 = ParcelFieldReader.readInt(parcel, tag)
                        }
                        '\u0009' -> {
                            int9 = ParcelFieldReader.readInt(parcel, tag)
                        }
                        '\u000a' -> {
                            int10 = ParcelFieldReader.readInt(parcel, tag)
                        }
                        '\u000b' -> {
                            int11 = ParcelFieldReader.readInt(parcel, tag)
                        }
                        '\u000c' -> {
                            int12 = ParcelFieldReader.readInt(parcel, tag)
                        }
                        '\u000d' -> {
                            int13 = ParcelFieldReader.readInt(parcel, tag)
                        }
                        '\u000e' -> {
                            int14 = ParcelFieldReader.readInt(parcel, tag)
                        }
                        '\u000f' -> {
                            int15 = ParcelFieldReader.readInt(parcel, tag)
                        }
                        '\u0010' -> {
                            int16 = ParcelFieldReader.readInt(parcel, tag)
                        }
                        '\u0011' -> {
                            int17 = ParcelFieldReader.readInt(parcel, tag)
                        }
                        '\u0012' -> {
                            int18 = ParcelFieldReader.readInt(parcel, tag)
                        }
                        '\u0013' -> {
                            int19 = ParcelFieldReader.readInt(parcel, tag)
                        }
                        '\u0014' -> {
                            int20 = ParcelFieldReader.readInt(parcel, tag)
                        }
                        '\u0015' -> {
                            int21 = ParcelFieldReader.readInt(parcel, tag)
                        }
                        '\u0016' -> {
                            int22 = ParcelFieldReader.readInt(parcel, tag)
                        }
                        '\u0017' -> {
                            int23 = ParcelFieldReader.readInt(parcel, tag)
                        }
                        '\u0018' -> {
                            int24 = ParcelFieldReader.readInt(parcel, tag)
                        }
                        '\u0019' -> {
                            int25 = ParcelFieldReader.readInt(parcel, tag)
                        }
                        '\u001a' -> {
                            int26 = ParcelFieldReader.readInt(parcel, tag)
                        }
                        '\u001b' -> {
                            int27 = ParcelFieldReader.readInt(parcel, tag)
                        }
                        '\u001c' -> {
                            int28 = ParcelFieldReader.readInt(parcel, tag)
                        }
                        '\u001d' -> {
                            int29 = ParcelFieldReader.readInt(parcel, tag)
                        }
                        '\u001e' -> {
                            int30 = ParcelFieldReader.readInt(parcel, tag)
                        }
                        '\u001f' -> {
                            int31 = ParcelFieldReader.readInt(parcel, tag)
                        }
                        '\u0020' -> {
                            int32 = ParcelFieldReader.readInt(parcel, tag)
                        }
                        '\u0021' -> {
                            // Tag 33 holds a raw binder, passed on unchanged.
                            binder = ParcelFieldReader.readBinder(parcel, tag)
                        }
                        '\u0022' -> {
                            flag34 = ParcelFieldReader.readBoolean(parcel, tag)
                        }
                        '\u0023' -> {
                            // Field 35 is the last one, read as a primitive boolean defaulting to
                            // false.
                            flag35 = ParcelFieldReader.readBoolean(parcel, tag)
                        }
                        else -> {
                            ParcelFieldReader.skipField(parcel, tag)
                        }
                    }
                }
                ParcelFieldReader.checkEnd(parcel, end)
                // The thirty-four arguments follow tags 2 to 35 exactly. A new field must go into
                // this list at the position its tag gives.
                return NotificationOptions(list2, ints3, long4, string5, int6, int7, int8, int9, int10, int11, int12, int13, int14, int15, int16, int17, int18, int19, int20, int21, int22, int23, int24, int25, int26, int27, int28, int29, int30, int31, int32, binder, flag34, flag35)
            }
            12 -> {
                // storage 0: bytes inline in the parcel, storage 1: bytes in shared memory
                val storage : Int = parcel.readInt()
                // The first int read for this kind chooses the byte source. Values 0 and 1
                // continue, and any other value throws below before anything further is read.
                if (storage != 0) {
                    if (storage != 1) {
                        // For example, storage 2 ends the read here with IllegalArgumentException.
                        // Its message comes from InputFieldUtils.formatMessage, given the value
                        // and the text prefix.
                        throw IllegalArgumentException(InputFieldUtils.formatMessage(storage, "Unknown storage: "))
                    }
                    // Defined as a lambda so the shared-memory path turns its copied bytes into a
                    // Permission with the same b2_2.t call that the inline path uses below.
                    val parser : (ByteArray) -> Permission = { bytes -> Permission(b2_2.t(bytes)) }
                    // The SharedMemory object follows straight after the storage int. use closes
                    // it when the block ends, whether the parser returns or throws, and the
                    // parser's result becomes the return value.
                    return SharedMemory.CREATOR.createFromParcel(parcel).use { memory ->
                        val byteBuffer : ByteBuffer = memory.mapReadOnly()
                        // mapReadOnly maps the whole region, and remaining() is the byte count
                        // from the buffer's position to its limit. The array therefore gets the
                        // full region, for example 4096 bytes for a 4096-byte region.
                        val byteArray : ByteArray = ByteArray(byteBuffer.remaining())
                        // The bytes are copied into a heap array while the memory is still open,
                        // so the parser never reads the mapping after use has closed it.
                        byteBuffer.get(byteArray)
                        // The value of this last expression is the value of the use block.
                        parser(byteArray)
                    }
                }
                // Reached only with storage 0, because storage 1 returns above and any other value
                // throws. createByteArray reads a length and then that many bytes, and returns
                // null for a negative length.
                val byteArray2 : ByteArray? = parcel.createByteArray()
                if (byteArray2 != null) {
                    val proto : b2_2 = b2_2.t(byteArray2)
                    return Permission(proto)
                }
                // A null inline array yields null instead of a Permission, so callers using kind
                // 12 must accept a null result.
                return null
            }
            13 -> {
                // zzaa record at tags 2 to 11: an int, two booleans, five strings and two more
                // booleans, all defaulting to 0, false or null.
                val end : Int = ParcelFieldReader.readObjectEnd(parcel)
                var int2 : Int = 0
                var flag3 : Boolean = false
                var flag4 : Boolean = false
                var flag10 : Boolean = false
                var flag11 : Boolean = false
                var string5 : String? = null
                var string6 : String? = null
                var string7 : String? = null
                var string8 : String? = null
                var string9 : String? = null
                while (parcel.dataPosition() < end) {
                    val tag : Int = parcel.readInt()
                    when (tag.toChar()) {
                        '\u0002' -> {
                            int2 = ParcelFieldReader.readInt(parcel, tag)
                        }
                        '\u0003' -> {
                            flag3 = ParcelFieldReader.readBoolean(parcel, tag)
                        }
                        '\u0004' -> {
                            flag4 = ParcelFieldReader.readBoolean(parcel, tag)
                        }
                        '\u0005' -> {
                            string5 = ParcelFieldReader.readString(parcel, tag)
                        }
                        '\u0006' -> {
                            string6 = ParcelFieldReader.readString(parcel, tag)
                        }
                        '\u0007' -> {
                            string7 = ParcelFieldReader.readString(parcel, tag)
                        }
                        '\u0008' -> {
                            string8 = ParcelFieldReader.readString(parcel, tag)
                        }
                        '\u0009' -> {
                            string9 = ParcelFieldReader.readString(parcel, tag)
                        }
                        '\u000a' -> {
                            flag10 = ParcelFieldReader.readBoolean(parcel, tag)
                        }
                        '\u000b' -> {
                            flag11 = ParcelFieldReader.readBoolean(parcel, tag)
                        }
                        else -> {
                            ParcelFieldReader.skipField(parcel, tag)
                        }
                    }
                }
                ParcelFieldReader.checkEnd(parcel, end)
                // The ten arguments are in tag order 2 to 11.
                return zzaa(int2, flag3, flag4, string5, string6, string7, string8, string9, flag10, flag11)
            }
            14 -> {
                // Fields for the zzac result are gathered at tags 2 to 8, with both doubles
                // defaulting to 0.0.
                val end : Int = ParcelFieldReader.readObjectEnd(parcel)
                var double2 : Double = 0.0
                var metadata : ApplicationMetadata? = null
                var internalValue : zzao? = null
                var flag3 : Boolean = false
                var int4 : Int = 0
                var int6 : Int = 0
                var double8 : Double = 0.0
                while (parcel.dataPosition() < end) {
                    val tag : Int = parcel.readInt()
                    when (tag.toChar()) {
                        '\u0002' -> {
                            double2 = ParcelFieldReader.readDouble(parcel, tag)
                        }
                        '\u0003' -> {
                            flag3 = ParcelFieldReader.readBoolean(parcel, tag)
                        }
                        '\u0004' -> {
                            int4 = ParcelFieldReader.readInt(parcel, tag)
                        }
                        '\u0005' -> {
                            // The nested ApplicationMetadata comes from that class's CREATOR,
                            // which lays out the same fields that kind 0 of this creator reads.
                            metadata = ParcelFieldReader.readParcelable(parcel, tag, ApplicationMetadata.CREATOR) as ApplicationMetadata?
                        }
                        '\u0006' -> {
                            int6 = ParcelFieldReader.readInt(parcel, tag)
                        }
                        '\u0007' -> {
                            // zzao.CREATOR rebuilds the nested value, and it stays null when tag 7
                            // is absent.
                            internalValue = ParcelFieldReader.readParcelable(parcel, tag, zzao.CREATOR) as zzao?
                        }
                        '\u0008' -> {
                            double8 = ParcelFieldReader.readDouble(parcel, tag)
                        }
                        else -> {
                            ParcelFieldReader.skipField(parcel, tag)
                        }
                    }
                }
                ParcelFieldReader.checkEnd(parcel, end)
                // Unlike the other tagged kinds, this result comes from a no-argument constructor
                // and is then filled field by field: tag 2 goes to a, 3 to b, 4 to c, 5 to d, 6 to
                // e, 7 to f and 8 to g.
                val result : zzac = zzac()
                result.a = double2
                result.b = flag3
                result.c = int4
                result.d = metadata
                result.e = int6
                result.f = internalValue
                result.g = double8
                // Fields whose tags never appeared get the local defaults assigned above, not any
                // default zzac might set itself.
                return result
            }
            15 -> {
                // zza record with one string at tag 2, null when absent, and every other tag
                // skipped.
                val end : Int = ParcelFieldReader.readObjectEnd(parcel)
                var firstString : String? = null
                while (parcel.dataPosition() < end) {
                    val tag : Int = parcel.readInt()
                    if (tag.toChar() != '\u0002') {
                        ParcelFieldReader.skipField(parcel, tag)
                    }
                    else {
                        firstString = ParcelFieldReader.readString(parcel, tag)
                    }
                }
                ParcelFieldReader.checkEnd(parcel, end)
                // The only argument is the string.
                return zza(firstString)
            }
            16 -> {
                // Same storage scheme as kind 12, but the bytes are parsed with h2_2.v and wrapped
                // in AggregateDataRequest.
                val storage : Int = parcel.readInt()
                if (storage != 0) {
                    if (storage != 1) {
                        throw IllegalArgumentException(InputFieldUtils.formatMessage(storage, "Unknown storage: "))
                    }
                    // The shared-memory path and the inline path both call h2_2.v, so changing the
                    // parse call means changing both places.
                    val parser : (ByteArray) -> AggregateDataRequest = { bytes -> AggregateDataRequest(h2_2.v(bytes)) }
                    // The memory is closed by use once the bytes have been copied and parsed.
                    return SharedMemory.CREATOR.createFromParcel(parcel).use { memory ->
                        val byteBuffer : ByteBuffer = memory.mapReadOnly()
                        val byteArray : ByteArray = ByteArray(byteBuffer.remaining())
                        byteBuffer.get(byteArray)
                        parser(byteArray)
                    }
                }
                else {
                    val byteArray : ByteArray? = parcel.createByteArray()
                    if (byteArray != null) {
                        // The inline bytes are parsed exactly as in the lambda above.
                        val proto : h2_2 = h2_2.v(byteArray)
                        val request : AggregateDataRequest = AggregateDataRequest(proto)
                        return request
                    }
                }
                // Only a null inline array reaches this line, because every other path returns or
                // throws first.
                return null
            }
            17 -> {
                // Storage-based kind that parses with l2_2.x and wraps the result in
                // ReadDataRangeRequest.
                val storage : Int = parcel.readInt()
                if (storage != 0) {
                    if (storage != 1) {
                        throw IllegalArgumentException(InputFieldUtils.formatMessage(storage, "Unknown storage: "))
                    }
                    // Both paths must call l2_2.x on the full byte array so that they produce the
                    // same request.
                    val parser : (ByteArray) -> ReadDataRangeRequest = { bytes -> ReadDataRangeRequest(l2_2.x(bytes)) }
                    return SharedMemory.CREATOR.createFromParcel(parcel).use { memory ->
                        val byteBuffer : ByteBuffer = memory.mapReadOnly()
                        val byteArray : ByteArray = ByteArray(byteBuffer.remaining())
                        byteBuffer.get(byteArray)
                        parser(byteArray)
                    }
                }
                else {
                    // Inline storage 0 path; a null array falls through to the null return.
                    val byteArray : ByteArray? = parcel.createByteArray()
                    if (byteArray != null) {
                        val proto : l2_2 = l2_2.x(byteArray)
                        val request : ReadDataRangeRequest = ReadDataRangeRequest(proto)
                        return request
                    }
                }
                // Null is returned only for storage 0 with a null byte array.
                return null
            }
            18 -> {
                // Storage-based kind whose result is not wrapped whole: four values are taken from
                // the parsed n2_2 and passed to RequestContext.
                val storage : Int = parcel.readInt()
                if (storage != 0) {
                    if (storage != 1) {
                        throw IllegalArgumentException(InputFieldUtils.formatMessage(storage, "Unknown storage: "))
                    }
                    // The constructor receives x, u, w and v, in that order.
                    val parser : (ByteArray) -> RequestContext = { bytes ->
                        val proto : n2_2 = n2_2.z(bytes)
                        RequestContext(proto.x(), proto.u(), proto.w(), proto.v())
                    }
                    // The same copy-then-parse steps as the other storage kinds, with the memory
                    // closed by use.
                    return SharedMemory.CREATOR.createFromParcel(parcel).use { memory ->
                        val byteBuffer : ByteBuffer = memory.mapReadOnly()
                        val byteArray : ByteArray = ByteArray(byteBuffer.remaining())
                        byteBuffer.get(byteArray)
                        parser(byteArray)
                    }
                }
                else {
                    val byteArray : ByteArray? = parcel.createByteArray()
                    if (byteArray != null) {
                        // The inline path parses with n2_2.z, the same call the lambda uses.
                        val proto : n2_2 = n2_2.z(byteArray)
                        val callingPackage : String = proto.u()
                        val fieldCase : Int = proto.x()
                        val contextString : String? = proto.w()
                        val flag : Boolean = proto.v()
                        // The accessors are called into named locals in a different sequence, but
                        // the arguments still go in x, u, w, v order, matching the shared-memory
                        // path. Both must stay aligned if that order changes.
                        return RequestContext(fieldCase, callingPackage, contextString, flag)
                    }
                }
                return null
            }
            19 -> {
                // Storage-based kind that produces UpsertDataRequest.
                val storage : Int = parcel.readInt()
                if (storage != 0) {
                    if (storage != 1) {
                        throw IllegalArgumentException(InputFieldUtils.formatMessage(storage, "Unknown storage: "))
                    }
                    // Here the constructor receives the result of r() on the parsed p2_2, not the
                    // parsed object itself. The inline path below does the same.
                    val parser : (ByteArray) -> UpsertDataRequest = { bytes -> UpsertDataRequest(p2_2.t(bytes).r()) }
                    return SharedMemory.CREATOR.createFromParcel(parcel).use { memory ->
                        val byteBuffer : ByteBuffer = memory.mapReadOnly()
                        val byteArray : ByteArray = ByteArray(byteBuffer.remaining())
                        byteBuffer.get(byteArray)
                        parser(byteArray)
                    }
                }
                else {
                    val byteArray : ByteArray? = parcel.createByteArray()
                    if (byteArray != null) {
                        val proto : p2_2 = p2_2.t(byteArray)
                        // The same r() value as in the lambda, passed on unchanged.
                        val dataPoints = proto.r()
                        val request : UpsertDataRequest = UpsertDataRequest(dataPoints)
                        return request
                    }
                }
                // Null only when storage is 0 and the inline array is null.
                return null
            }
            20 -> {
                // Storage-based kind that parses with q2_2.r and wraps the result in
                // AggregateDataResponse.
                val storage : Int = parcel.readInt()
                if (storage != 0) {
                    if (storage != 1) {
                        throw IllegalArgumentException(InputFieldUtils.formatMessage(storage, "Unknown storage: "))
                    }
                    // Both paths parse through q2_2.r.
                    val parser : (ByteArray) -> AggregateDataResponse = { bytes -> AggregateDataResponse(q2_2.r(bytes)) }
                    return SharedMemory.CREATOR.createFromParcel(parcel).use { memory ->
                        val byteBuffer : ByteBuffer = memory.mapReadOnly()
                        val byteArray : ByteArray = ByteArray(byteBuffer.remaining())
                        byteBuffer.get(byteArray)
                        parser(byteArray)
                    }
                }
                else {
                    val byteArray : ByteArray? = parcel.createByteArray()
                    if (byteArray != null) {
                        // The inline bytes are parsed the same way as the shared-memory copy.
                        val proto : q2_2 = q2_2.r(byteArray)
                        val response : AggregateDataResponse = AggregateDataResponse(proto)
                        return response
                    }
                }
                return null
            }
            21 -> {
                // Storage-based kind that produces InsertDataResponse.
                val storage : Int = parcel.readInt()
                if (storage != 0) {
                    if (storage != 1) {
                        throw IllegalArgumentException(InputFieldUtils.formatMessage(storage, "Unknown storage: "))
                    }
                    // As with kind 19, the constructor receives r() of the parsed s2_2 rather than
                    // the parsed object.
                    val parser : (ByteArray) -> InsertDataResponse = { bytes -> InsertDataResponse(s2_2.t(bytes).r()) }
                    return SharedMemory.CREATOR.createFromParcel(parcel).use { memory ->
                        val byteBuffer : ByteBuffer = memory.mapReadOnly()
                        val byteArray : ByteArray = ByteArray(byteBuffer.remaining())
                        byteBuffer.get(byteArray)
                        parser(byteArray)
                    }
                }
                else {
                    val byteArray : ByteArray? = parcel.createByteArray()
                    if (byteArray != null) {
                        val protoObject : s2_2 = s2_2.t(byteArray)
                        // Matches the lambda above, so both sources give the same result for the
                        // same bytes.
                        val response : InsertDataResponse = InsertDataResponse(protoObject.r())
                        return response
                    }
                }
                return null
            }
            22 -> {
                // Storage-based kind that parses with t2_2.s and wraps the result in
                // ReadDataRangeResponse.
                val storage : Int = parcel.readInt()
                if (storage != 0) {
                    if (storage != 1) {
                        throw IllegalArgumentException(InputFieldUtils.formatMessage(storage, "Unknown storage: "))
                    }
                    // Both paths call t2_2.s on the full byte array.
                    val parser : (ByteArray) -> ReadDataRangeResponse = { bytes -> ReadDataRangeResponse(t2_2.s(bytes)) }
                    return SharedMemory.CREATOR.createFromParcel(parcel).use { memory ->
                        val byteBuffer : ByteBuffer = memory.mapReadOnly()
                        val byteArray = ByteArray(byteBuffer.remaining())
                        byteBuffer.get(byteArray)
                        parser(byteArray)
                    }
                }
                else {
                    val byteArray : ByteArray? = parcel.createByteArray()
                    if (byteArray != null) {
                        val proto : t2_2 = t2_2.s(byteArray)
                        val response : ReadDataRangeResponse = ReadDataRangeResponse(proto)
                        return response
                    }
                }
                // Null only for storage 0 with a null inline array.
                return null
            }
            23 -> {
                // ConnectionResult record. Numbering starts at tag 1 here, unlike kinds 0 to 15,
                // and covers two ints, a PendingIntent, a string and a nullable Int.
                val end : Int = ParcelFieldReader.readObjectEnd(parcel)
                var pendingIntent : PendingIntent? = null
                var firstString : String? = null
                var integer5 : Int? = null
                var int1 : Int = 0
                var int2 : Int = 0
                while (parcel.dataPosition() < end) {
                    val tag : Int = parcel.readInt()
                    when (tag.toChar()) {
                        '\u0001' -> {
                            int1 = ParcelFieldReader.readInt(parcel, tag)
                        }
                        '\u0002' -> {
                            int2 = ParcelFieldReader.readInt(parcel, tag)
                        }
                        '\u0003' -> {
                            // PendingIntent.CREATOR rebuilds the nested intent, which stays null
                            // when tag 3 is absent.
                            pendingIntent = ParcelFieldReader.readParcelable(parcel, tag, PendingIntent.CREATOR) as PendingIntent?
                        }
                        '\u0004' -> {
                            firstString = ParcelFieldReader.readString(parcel, tag)
                        }
                        '\u0005' -> {
                            // readIntegerObject allows null, so a missing field 5 passes null
                            // rather than 0.
                            integer5 = ParcelFieldReader.readIntegerObject(parcel, tag)
                        }
                        else -> {
                            ParcelFieldReader.skipField(parcel, tag)
                        }
                    }
                }
                ParcelFieldReader.checkEnd(parcel, end)
                // The arguments are in tag order 1 to 5.
                return ConnectionResult(int1, int2, pendingIntent, firstString, integer5)
            }
            24 -> {
                // Feature record at tags 1 to 4: a string, an int, a long and a boolean.
                val end : Int = ParcelFieldReader.readObjectEnd(parcel)
                var firstInt : Int = 0
                var firstBoolean : Boolean = false
                // The long defaults to -1L, not 0. A parcel without field 3 therefore passes -1.
                var firstLong : Long = -1L
                var firstString : String? = null
                while (parcel.dataPosition() < end) {
                    val tag : Int = parcel.readInt()
                    when (tag.toChar()) {
                        '\u0001' -> {
                            firstString = ParcelFieldReader.readString(parcel, tag)
                        }
                        '\u0002' -> {
                            firstInt = ParcelFieldReader.readInt(parcel, tag)
                        }
                        '\u0003' -> {
                            firstLong = ParcelFieldReader.readLong(parcel, tag)
                        }
                        '\u0004' -> {
                            firstBoolean = ParcelFieldReader.readBoolean(parcel, tag)
                        }
                        else -> {
                            ParcelFieldReader.skipField(parcel, tag)
                        }
                    }
                }
                ParcelFieldReader.checkEnd(parcel, end)
                // The arguments follow tag order 1 to 4.
                return Feature(firstString, firstInt, firstLong, firstBoolean)
            }
            25 -> {
                // zzp record at tags 1 to 6 and 8. There is no branch for tag 7, so a tag 7 in the
                // parcel is skipped.
                val end : Int = ParcelFieldReader.readObjectEnd(parcel)
                var flag2 : Boolean = false
                var flag3 : Boolean = false
                var flag5 : Boolean = false
                var flag6 : Boolean = false
                var flag8 : Boolean = false
                var firstString : String? = null
                var binder : IBinder? = null
                while (parcel.dataPosition() < end) {
                    val tag : Int = parcel.readInt()
                    when (tag.toChar()) {
                        '\u0001' -> {
                            firstString = ParcelFieldReader.readString(parcel, tag)
                        }
                        '\u0002' -> {
                            flag2 = ParcelFieldReader.readBoolean(parcel, tag)
                        }
                        '\u0003' -> {
                            flag3 = ParcelFieldReader.readBoolean(parcel, tag)
                        }
                        '\u0004' -> {
                            binder = ParcelFieldReader.readBinder(parcel, tag)
                        }
                        '\u0005' -> {
                            flag5 = ParcelFieldReader.readBoolean(parcel, tag)
                        }
                        '\u0006' -> {
                            flag6 = ParcelFieldReader.readBoolean(parcel, tag)
                        }
                        '\u0008' -> {
                            // Tag 8 goes to flag8, and the gap at 7 means flag8 follows flag6
                            // directly.
                            flag8 = ParcelFieldReader.readBoolean(parcel, tag)
                        }
                        else -> {
                            ParcelFieldReader.skipField(parcel, tag)
                        }
                    }
                }
                ParcelFieldReader.checkEnd(parcel, end)
                // The seven arguments follow tags 1 to 6 and then 8.
                return zzp(firstString, flag2, flag3, binder, flag5, flag6, flag8)
            }
            26 -> {
                // zzr record at tags 1 to 5, with the long defaulting to -1L.
                val end : Int = ParcelFieldReader.readObjectEnd(parcel)
                // A parcel without tag 5 passes -1 for this long.
                var firstLong : Long = -1L
                var int3 : Int = 0
                var int4 : Int = 0
                var firstBoolean : Boolean = false
                var firstString : String? = null
                while (parcel.dataPosition() < end) {
                    val tag = parcel.readInt()
                    when (tag.toChar()) {
                        '\u0001' -> {
                            firstBoolean = ParcelFieldReader.readBoolean(parcel, tag)
                        }
                        '\u0002' -> {
                            firstString = ParcelFieldReader.readString(parcel, tag)
                        }
                        '\u0003' -> {
                            int3 = ParcelFieldReader.readInt(parcel, tag)
                        }
                        '\u0004' -> {
                            int4 = ParcelFieldReader.readInt(parcel, tag)
                        }
                        '\u0005' -> {
                            firstLong = ParcelFieldReader.readLong(parcel, tag)
                        }
                        else -> {
                            ParcelFieldReader.skipField(parcel, tag)
                        }
                    }
                }
                ParcelFieldReader.checkEnd(parcel, end)
                // The argument order differs from tag order: the ints from 3 and 4 go first, then
                // the long from 5, the string from 2 and the boolean from 1. Keep this mapping in
                // mind before reordering.
                return zzr(int3, int4, firstLong, firstString, firstBoolean)
            }
            27 -> {
                // zzt record: a string, a binder and two booleans at tags 1 to 4.
                val end : Int = ParcelFieldReader.readObjectEnd(parcel)
                var flag3 = false
                var firstString : String? = null
                var binder : IBinder? = null
                var flag4 : Boolean = false
                while (parcel.dataPosition() < end) {
                    val tag : Int = parcel.readInt()
                    when (tag.toChar()) {
                        '\u0001' -> {
                            firstString = ParcelFieldReader.readString(parcel, tag)
                        }
                        '\u0002' -> {
                            binder = ParcelFieldReader.readBinder(parcel, tag)
                        }
                        '\u0003' -> {
                            flag3 = ParcelFieldReader.readBoolean(parcel, tag)
                        }
                        '\u0004' -> {
                            flag4 = ParcelFieldReader.readBoolean(parcel, tag)
                        }
                        else -> {
                            ParcelFieldReader.skipField(parcel, tag)
                        }
                    }
                }
                ParcelFieldReader.checkEnd(parcel, end)
                // The arguments follow tags 1 to 4, with the binder second.
                return zzt(firstString, binder, flag3, flag4)
            }
            28 -> {
                // WebImage record: an int, a Uri and two more ints at tags 1 to 4, matching the
                // elements that kinds 0 and 4 read through WebImage.CREATOR.
                val end : Int = ParcelFieldReader.readObjectEnd(parcel)
                var int1 : Int = 0
                var int4 : Int = 0
                var uri : Uri? = null
                var int3 : Int = 0
                while (parcel.dataPosition() < end) {
                    val tag = parcel.readInt()
                    when (tag.toChar()) {
                        '\u0001' -> {
                            int1 = ParcelFieldReader.readInt(parcel, tag)
                        }
                        '\u0002' -> {
                            uri = ParcelFieldReader.readParcelable(parcel, tag, Uri.CREATOR) as Uri?
                        }
                        '\u0003' -> {
                            int3 = ParcelFieldReader.readInt(parcel, tag)
                        }
                        '\u0004' -> {
                            int4 = ParcelFieldReader.readInt(parcel, tag)
                        }
                        else -> {
                            ParcelFieldReader.skipField(parcel, tag)
                        }
                    }
                }
                ParcelFieldReader.checkEnd(parcel, end)
                // The arguments follow tag order; the Uri is null when tag 2 is absent.
                return WebImage(int1, uri, int3, int4)
            }
            else -> {
                // Every kind other than 0 to 28 reads a TelemetryData record: an int at tag 1 and
                // a MethodInvocation list at tag 2.
                val end = ParcelFieldReader.readObjectEnd(parcel)
                var invocations : ArrayList<MethodInvocation>? = null
                var firstInt : Int = 0
                while (parcel.dataPosition() < end) {
                    val tag = parcel.readInt()
                    when (tag.toChar()) {
                        '\u0001' -> {
                            firstInt = ParcelFieldReader.readInt(parcel, tag)
                        }
                        '\u0002' -> {
                            // Elements are built by MethodInvocation.CREATOR, and the list stays
                            // null when tag 2 is missing.
                            invocations = ParcelFieldReader.readTypedList(parcel, tag, MethodInvocation.CREATOR)
                        }
                        else -> {
                            ParcelFieldReader.skipField(parcel, tag)
                        }
                    }
                }
                ParcelFieldReader.checkEnd(parcel, end)
                // The int and the list are passed in tag order.
                return TelemetryData(firstInt, invocations)
            }
        }
    }

    /**
     * The cast at the end is unchecked. On the JVM an array such as Array<CastDevice?> is a
     * subtype of Object[], so the cast succeeds and the array keeps its runtime element type.
     * Storing a value of another type into it later would throw ArrayStoreException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(`Size?` : Int) : Array<Any?> {
        // Each kind maps to the same class that createFromParcel builds for it, so the arrays hold
        // those results. A negative size makes arrayOfNulls throw NegativeArraySizeException.
        return when (this.kind) {
            // Every slot starts as null, and each entry below does the same for its class.
            0 -> arrayOfNulls<ApplicationMetadata>(`Size?`)
            1 -> arrayOfNulls<TextTrackStyle>(`Size?`)
            2 -> arrayOfNulls<VastAdsRequest>(`Size?`)
            3 -> arrayOfNulls<VideoInfo>(`Size?`)
            4 -> arrayOfNulls<CastDevice>(`Size?`)
            5 -> arrayOfNulls<zzk>(`Size?`)
            6 -> arrayOfNulls<zzm>(`Size?`)
            7 -> arrayOfNulls<CastOptions>(`Size?`)
            8 -> arrayOfNulls<CastMediaOptions>(`Size?`)
            9 -> arrayOfNulls<ImageHints>(`Size?`)
            10 -> arrayOfNulls<NotificationAction>(`Size?`)
            11 -> arrayOfNulls<NotificationOptions>(`Size?`)
            // Kind 12 makes a Permission array, the same type as the storage-based branch above.
            12 -> arrayOfNulls<Permission>(`Size?`)
            13 -> arrayOfNulls<zzaa>(`Size?`)
            14 -> arrayOfNulls<zzac>(`Size?`)
            15 -> arrayOfNulls<zza>(`Size?`)
            16 -> arrayOfNulls<AggregateDataRequest>(`Size?`)
            17 -> arrayOfNulls<ReadDataRangeRequest>(`Size?`)
            18 -> arrayOfNulls<RequestContext>(`Size?`)
            19 -> arrayOfNulls<UpsertDataRequest>(`Size?`)
            20 -> arrayOfNulls<AggregateDataResponse>(`Size?`)
            21 -> arrayOfNulls<InsertDataResponse>(`Size?`)
            22 -> arrayOfNulls<ReadDataRangeResponse>(`Size?`)
            23 -> arrayOfNulls<ConnectionResult>(`Size?`)
            24 -> arrayOfNulls<Feature>(`Size?`)
            25 -> arrayOfNulls<zzp>(`Size?`)
            26 -> arrayOfNulls<zzr>(`Size?`)
            27 -> arrayOfNulls<zzt>(`Size?`)
            // Kind 28 is the last numbered entry. The else that follows makes TelemetryData arrays
            // for every other kind, matching createFromParcel.
            28 -> arrayOfNulls<WebImage>(`Size?`)
            else -> arrayOfNulls<TelemetryData>(`Size?`)
        } as Array<Any?>
    }
}
