/*
 * Rebuilds objects from an android.os.Parcel for one of 30 types, chosen by the kind given to the
 * constructor, and makes typed arrays of that same type, as Parcelable.Creator requires. Kinds 0
 * through 28 each select one type, and every other value selects MediaTrack, in both
 * createFromParcel and newArray. All kinds except 12 read a header-delimited block:
 * ParcelReader.readHeader gives the end position, a loop reads one int header per field, takes its
 * low 16 bits as the field id, and hands the whole header to a ParcelReader reader or to
 * skipField, and ensureAtEnd runs once the loop stops. Kind 12 instead reads a fixed run of
 * primitives and objects in a set order with no headers. The two methods share only the kind
 * field, so each kind number must map to the same type in both switches.
 */
package app.parcel;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.google.android.gms.cast.AdBreakClipInfo;
import com.google.android.gms.cast.AdBreakInfo;
import com.google.android.gms.cast.AdBreakStatus;
import com.google.android.gms.cast.CredentialsData;
import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.cast.MediaError;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLiveSeekableRange;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaQueueContainerMetadata;
import com.google.android.gms.cast.MediaQueueData;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.cast.TextTrackStyle;
import com.google.android.gms.cast.VastAdsRequest;
import com.google.android.gms.cast.VideoInfo;
import com.google.android.gms.cast.zzam;
import com.google.android.gms.cast.zzao;
import com.google.android.gms.common.images.WebImage;
import com.google.android.gms.identitycredentials.CreateCredentialResponse;
import com.google.android.gms.identitycredentials.CredentialOption;
import com.google.android.gms.identitycredentials.CredentialTransferCapabilities;
import com.google.android.gms.identitycredentials.ExportCredentialsToDeviceSetupResponse;
import com.google.android.gms.identitycredentials.GetCredentialRequest;
import com.google.android.gms.identitycredentials.ImportCredentialsForDeviceSetupResponse;
import com.google.android.gms.identitycredentials.PendingGetCredentialHandle;
import com.google.android.gms.identitycredentials.PendingImportCredentialsHandle;
import com.google.android.gms.identitycredentials.RegisterCreationOptionsResponse;
import com.google.android.gms.identitycredentials.RegisterExportResponse;
import com.google.android.gms.identitycredentials.RegistrationResponse;
import com.google.android.gms.identitycredentials.SignalCredentialStateResponse;
import com.theartofdev.edmodo.cropper.CropImageOptions;

import enums.TypeMapper;

import java.util.ArrayList;
import java.util.regex.Pattern;

import model.EvalFailure;
import model.EvalResult;
import model.ScaleMode;

import org.json.JSONException;
import org.json.JSONObject;

import parcelio.ParcelReader;

import util.TimeUnits;

/**
 * Implements the raw Parcelable.Creator, so createFromParcel returns Object and newArray returns
 * Object[], and callers cast to the type their kind selects. Nothing in an instance changes after
 * construction, so each type needs its own instance carrying its own kind.
 */
public final class TypedParcelCreator implements android.os.Parcelable.Creator {
    /**
     * Selects the branch in both createFromParcel and newArray. Because it is final, an instance
     * always decodes and allocates the same type. Values 0 to 28 have their own branches, and any
     * other value, negative ones included, takes the default MediaTrack path.
     */
    public final int kind;

    /**
     * Stores kind with no range check. An out-of-range value does not fail here; it later falls
     * through to the default branches and silently yields MediaTrack objects and arrays.
     */
    public TypedParcelCreator(int kind) {
        this.kind = kind;
    }

    /**
     * Reads one object starting at the parcel's current dataPosition and leaves the position just
     * after it. This matters when the call decodes one element of a typed list or a nested field
     * inside a larger object. For header-delimited kinds, fields may arrive in any order. A field
     * that never appears keeps its local's initial value, and when a field id appears twice the
     * last value read wins.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Dispatches on kind. The numbering here must stay the same as in newArray, or arrays and
        // decoded objects would disagree on type.
        switch (this.kind) {
            case 0: {
                // readHeader consumes the object's own header and returns the absolute position
                // where its fields end. The loop below stops by comparing dataPosition against
                // this position, not by counting fields.
                int end = ParcelReader.readHeader(parcel);
                Bundle bundle = null;
                String field1 = null;
                while (parcel.dataPosition() < end) {
                    // Each field begins with one int header, read here, before its payload.
                    int header = parcel.readInt();
                    // The cast to char keeps only the low 16 bits as the id, so a header of
                    // 0x00100002 gives id 2. The full int, not just the id, is what each
                    // ParcelReader call below receives.
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        // Id 1 is the string that becomes the constructor's second argument.
                        field1 = ParcelReader.readString(parcel, header);
                    } else if (fieldId != 2) {
                        // Ids other than 1 and 2 go to skipField. The loop relies on it moving
                        // past the field, since otherwise dataPosition would never reach end and
                        // the loop would not stop.
                        ParcelReader.skipField(parcel, header);
                    } else {
                        bundle = ParcelReader.readBundle(parcel, header);
                    }
                }
                // Runs only after the loop, once dataPosition is at or past end, so it sees the
                // position the last field left behind.
                ParcelReader.ensureAtEnd(parcel, end);
                // The Bundle from id 2 comes first and the string from id 1 second, the reverse of
                // id order. Either is null when its id never appeared.
                return new CreateCredentialResponse(bundle, field1);
            }
            case 1: {
                int end = ParcelReader.readHeader(parcel);
                // field1, field5 and field6 are chained from one empty-string literal, so all
                // three start as the empty string. A parcel without ids 1, 5 or 6 therefore yields
                // empty strings there, while the two Bundles and field4 stay null.
                String field1 = "";
                String field5 = field1;
                String field6 = field5;
                Bundle field2 = null;
                Bundle field3 = null;
                String field4 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // A switch on the id replaces the if chain for kinds with many fields. Every
                    // case ends in break, so each header reaches exactly one reader or skipField.
                    switch ((char) header) {
                        case 1:
                            field1 = ParcelReader.readString(parcel, header);
                            break;
                        case 2:
                            field2 = ParcelReader.readBundle(parcel, header);
                            break;
                        case 3:
                            field3 = ParcelReader.readBundle(parcel, header);
                            break;
                        case 4:
                            field4 = ParcelReader.readString(parcel, header);
                            break;
                        case 5:
                            field5 = ParcelReader.readString(parcel, header);
                            break;
                        case 6:
                            field6 = ParcelReader.readString(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Arguments follow id order 1 through 6: string, Bundle, Bundle, string, string,
                // string.
                return new CredentialOption(field1, field2, field3, field4, field5, field6);
            }
            case 2: {
                int end = ParcelReader.readHeader(parcel);
                Bundle bundle = null;
                // Only id 1 is known. Every other id is skipped, so a parcel with extra fields
                // still yields an object holding just the Bundle.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        bundle = ParcelReader.readBundle(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // If id 1 never appears, the object is built with a null Bundle.
                return new CredentialTransferCapabilities(bundle);
            }
            case 3: {
                // Same one-Bundle layout as kind 2; only the returned type differs.
                int end = ParcelReader.readHeader(parcel);
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        bundle = ParcelReader.readBundle(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // With no id 1 field present, the response gets a null Bundle.
                return new ExportCredentialsToDeviceSetupResponse(bundle);
            }
            case 4: {
                int end = ParcelReader.readHeader(parcel);
                Bundle bundle = null;
                String field3 = null;
                ResultReceiver resultReceiver = null;
                // Raw ArrayList. The element type comes from the creator passed to readTypedList,
                // not from the declaration.
                ArrayList credentialOptions = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        // Every list element is decoded in turn by CredentialOption.CREATOR, all
                        // within this one field's bytes.
                        credentialOptions = ParcelReader.readTypedList(parcel, header, CredentialOption.CREATOR);
                    } else if (fieldId == 2) {
                        bundle = ParcelReader.readBundle(parcel, header);
                    } else if (fieldId == 3) {
                        // Id 3 is a plain string and stays null when absent.
                        field3 = ParcelReader.readString(parcel, header);
                    } else if (fieldId != 4) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        // readParcelable returns Object. The cast to ResultReceiver holds because
                        // ResultReceiver.CREATOR produces that type.
                        resultReceiver = (ResultReceiver) ParcelReader.readParcelable(parcel, header, ResultReceiver.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // The list from id 1 is the first argument, so the order is 1, 2, 3, 4 even though
                // the locals are declared in a different order.
                return new GetCredentialRequest(credentialOptions, bundle, field3, resultReceiver);
            }
            case 5: {
                // Same one-Bundle layout as kinds 2 and 3, returning
                // ImportCredentialsForDeviceSetupResponse.
                int end = ParcelReader.readHeader(parcel);
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        bundle = ParcelReader.readBundle(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new ImportCredentialsForDeviceSetupResponse(bundle);
            }
            case 6: {
                int end = ParcelReader.readHeader(parcel);
                // Stays null unless id 1 is present.
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        // The PendingIntent is decoded through PendingIntent.CREATOR inside the
                        // field's bytes.
                        pendingIntent = (PendingIntent) ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // With no id 1 field the handle is built around a null PendingIntent.
                return new PendingGetCredentialHandle(pendingIntent);
            }
            case 7: {
                // Same layout as kind 6. It is kept as a separate kind because the returned type
                // differs, which also decides what newArray allocates for kind 7.
                int end = ParcelReader.readHeader(parcel);
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        pendingIntent = (PendingIntent) ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Same null case as kind 6 when id 1 is missing.
                return new PendingImportCredentialsHandle(pendingIntent);
            }
            case 8: {
                int end = ParcelReader.readHeader(parcel);
                // Kinds 8 to 11 have no known fields, so every header is skipped. The loop must
                // still run so the read position ends at end instead of inside this object, which
                // matters when more data follows.
                while (parcel.dataPosition() < end) {
                    ParcelReader.skipField(parcel, parcel.readInt());
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // A fresh instance from the no-argument constructor; nothing read from the parcel
                // reaches it.
                return new RegisterCreationOptionsResponse();
            }
            case 9: {
                int end = ParcelReader.readHeader(parcel);
                // Same skip-everything walk as kind 8.
                while (parcel.dataPosition() < end) {
                    ParcelReader.skipField(parcel, parcel.readInt());
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // No parcel data reaches the returned instance.
                return new RegisterExportResponse();
            }
            case 10: {
                int end = ParcelReader.readHeader(parcel);
                // Same skip-everything walk as kinds 8 and 9.
                while (parcel.dataPosition() < end) {
                    ParcelReader.skipField(parcel, parcel.readInt());
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Built empty, like kinds 8 and 9.
                return new RegistrationResponse();
            }
            case 11: {
                int end = ParcelReader.readHeader(parcel);
                // Last of the four empty layouts; every field is skipped.
                while (parcel.dataPosition() < end) {
                    ParcelReader.skipField(parcel, parcel.readInt());
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Built empty, like kinds 8 to 10.
                return new SignalCredentialStateResponse();
            }
            case 12: {
                // Unlike every other kind, there is no header and no end position: values are read
                // back to back. The order and types here must match the writer exactly, and one
                // extra or missing read shifts every value after it.
                CropImageOptions cropImageOptions = new CropImageOptions();
                // Enums travel as ordinals. The int indexes values(), so 2 picks the third
                // constant, and an ordinal outside the array throws
                // ArrayIndexOutOfBoundsException.
                cropImageOptions.a = EvalResult.values()[parcel.readInt()];
                cropImageOptions.b = parcel.readFloat();
                cropImageOptions.c = parcel.readFloat();
                // Same ordinal scheme as above, for EvalFailure.
                cropImageOptions.d = EvalFailure.values()[parcel.readInt()];
                // Same ordinal scheme as above, for ScaleMode.
                cropImageOptions.e = ScaleMode.values()[parcel.readInt()];
                // Booleans are stored as one byte each. Any nonzero byte reads as true, so both 1
                // and -1 give true and only 0 gives false.
                cropImageOptions.f = parcel.readByte() != 0;
                cropImageOptions.g = parcel.readByte() != 0;
                cropImageOptions.h = parcel.readByte() != 0;
                cropImageOptions.i = parcel.readByte() != 0;
                // Ints and floats in this run are read raw, with no range checks.
                cropImageOptions.j = parcel.readInt();
                cropImageOptions.k = parcel.readFloat();
                cropImageOptions.l = parcel.readByte() != 0;
                cropImageOptions.m = parcel.readInt();
                cropImageOptions.n = parcel.readInt();
                cropImageOptions.o = parcel.readFloat();
                cropImageOptions.p = parcel.readInt();
                cropImageOptions.q = parcel.readFloat();
                cropImageOptions.r = parcel.readFloat();
                cropImageOptions.s = parcel.readFloat();
                cropImageOptions.t = parcel.readInt();
                cropImageOptions.u = parcel.readFloat();
                cropImageOptions.v = parcel.readInt();
                cropImageOptions.w = parcel.readInt();
                cropImageOptions.x = parcel.readInt();
                cropImageOptions.y = parcel.readInt();
                cropImageOptions.z = parcel.readInt();
                cropImageOptions.A = parcel.readInt();
                cropImageOptions.B = parcel.readInt();
                cropImageOptions.C = parcel.readInt();
                // This creator is fetched once and used twice, for D here and for v0 near the end.
                Parcelable.Creator creator = TextUtils.CHAR_SEQUENCE_CREATOR;
                // Calling the creator reads the CharSequence in place, as the next item in the
                // sequence.
                cropImageOptions.D = (CharSequence) creator.createFromParcel(parcel);
                cropImageOptions.E = parcel.readInt();
                // readParcelable takes a class loader; Uri's own loader is passed so the Uri class
                // can be resolved for this field.
                cropImageOptions.F = (Uri) parcel.readParcelable(Uri.class.getClassLoader());
                // The format travels as its enum constant name. Enum.valueOf throws
                // IllegalArgumentException for a name that matches no constant, and
                // NullPointerException if readString gives null.
                cropImageOptions.G = Bitmap.CompressFormat.valueOf(parcel.readString());
                cropImageOptions.H = parcel.readInt();
                cropImageOptions.I = parcel.readInt();
                cropImageOptions.J = parcel.readInt();
                // Same ordinal scheme as above, indexing the array returned by
                // TypeMapper.values(5).
                cropImageOptions.x0 = TypeMapper.values(5)[parcel.readInt()];
                cropImageOptions.V = parcel.readByte() != 0;
                // Rect is read with its own class loader, like the Uri above.
                cropImageOptions.W = (Rect) parcel.readParcelable(Rect.class.getClassLoader());
                cropImageOptions.X = parcel.readInt();
                cropImageOptions.Y = parcel.readByte() != 0;
                cropImageOptions.Z = parcel.readByte() != 0;
                cropImageOptions.r0 = parcel.readByte() != 0;
                cropImageOptions.s0 = parcel.readInt();
                cropImageOptions.t0 = parcel.readByte() != 0;
                cropImageOptions.u0 = parcel.readByte() != 0;
                // Second CharSequence, read with the creator fetched earlier.
                cropImageOptions.v0 = (CharSequence) creator.createFromParcel(parcel);
                cropImageOptions.w0 = parcel.readInt();
                // Returned as filled. No end check is possible here because this layout records no
                // length.
                return cropImageOptions;
            }
            case 13: {
                // Ids start at 2. Nothing maps to id 1, so an id 1 field would just be skipped.
                int end = ParcelReader.readHeader(parcel);
                String field2 = null;
                String field3 = null;
                // Longs that are missing from the parcel stay 0.
                long field4 = 0;
                String field5 = null;
                String field6 = null;
                String field7 = null;
                String field8 = null;
                String field9 = null;
                String field10 = null;
                long field11 = 0;
                String field12 = null;
                VastAdsRequest vastAdsRequest = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            field2 = ParcelReader.readString(parcel, header);
                            break;
                        case 3:
                            field3 = ParcelReader.readString(parcel, header);
                            break;
                        case 4:
                            field4 = ParcelReader.readLong(parcel, header);
                            break;
                        case 5:
                            field5 = ParcelReader.readString(parcel, header);
                            break;
                        case 6:
                            field6 = ParcelReader.readString(parcel, header);
                            break;
                        case 7:
                            field7 = ParcelReader.readString(parcel, header);
                            break;
                        case 8:
                            field8 = ParcelReader.readString(parcel, header);
                            break;
                        case 9:
                            field9 = ParcelReader.readString(parcel, header);
                            break;
                        case 10:
                            field10 = ParcelReader.readString(parcel, header);
                            break;
                        case 11:
                            field11 = ParcelReader.readLong(parcel, header);
                            break;
                        case 12:
                            field12 = ParcelReader.readString(parcel, header);
                            break;
                        case 13:
                            // A nested object decoded by VastAdsRequest.CREATOR inside this
                            // field's bytes.
                            vastAdsRequest = (VastAdsRequest) ParcelReader.readParcelable(parcel, header, VastAdsRequest.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Twelve arguments in id order 2 through 13, the nested request last.
                return new AdBreakClipInfo(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, vastAdsRequest);
            }
            case 14: {
                // Two strings with ids 1 and 2; either is null when its id is absent.
                int end = ParcelReader.readHeader(parcel);
                String field1 = null;
                String field2 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = ParcelReader.readString(parcel, header);
                    } else if (fieldId != 2) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        field2 = ParcelReader.readString(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Arguments in id order 1 then 2.
                return new CredentialsData(field1, field2);
            }
            case 15: {
                // Three floats with ids 2 to 4, each 0.0f when absent.
                int end = ParcelReader.readHeader(parcel);
                float field2 = 0.0f;
                float field3 = 0.0f;
                float field4 = 0.0f;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        field2 = ParcelReader.readFloat(parcel, header);
                    } else if (fieldId == 3) {
                        field3 = ParcelReader.readFloat(parcel, header);
                    } else if (fieldId != 4) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        field4 = ParcelReader.readFloat(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // The constructor takes the floats in id order 2, 3, 4.
                return new zzam(field2, field3, field4);
            }
            case 16: {
                // Holds two nested values of the type built in kind 15's branch, each read through
                // zzam.CREATOR.
                int end = ParcelReader.readHeader(parcel);
                // Locals are declared 3 before 2, but the constructor below receives id 2 first;
                // declaration order has no effect.
                zzam field3 = null;
                zzam field2 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        field2 = (zzam) ParcelReader.readParcelable(parcel, header, zzam.CREATOR);
                    } else if (fieldId != 3) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        field3 = (zzam) ParcelReader.readParcelable(parcel, header, zzam.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Either argument is null when its id never appeared.
                return new zzao(field2, field3);
            }
            case 17: {
                // Ids 2 to 8, mixing longs, a string, booleans and a string array.
                int end = ParcelReader.readHeader(parcel);
                long field2 = 0;
                long field4 = 0;
                boolean field5 = false;
                boolean field7 = false;
                boolean field8 = false;
                String field3 = null;
                String[] field6 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            field2 = ParcelReader.readLong(parcel, header);
                            break;
                        case 3:
                            field3 = ParcelReader.readString(parcel, header);
                            break;
                        case 4:
                            field4 = ParcelReader.readLong(parcel, header);
                            break;
                        case 5:
                            field5 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 6:
                            // Reads this field's byte length from the header. A length of 0 is
                            // taken as no array and leaves field6 null.
                            int size = ParcelReader.readSize(parcel, header);
                            // Remembers where the field's data begins, so the position can be set
                            // exactly past it afterwards.
                            int dataPosition = parcel.dataPosition();
                            if (size == 0) {
                                field6 = null;
                                break;
                            } else {
                                String[] strings = parcel.createStringArray();
                                // Jumps to start plus size regardless of how many bytes
                                // createStringArray consumed. With data starting at 200 and a size
                                // of 36, reading resumes at 236, where the next header lies.
                                parcel.setDataPosition(dataPosition + size);
                                field6 = strings;
                                break;
                            }
                        case 7:
                            field7 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 8:
                            field8 = ParcelReader.readBoolean(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Arguments in id order 2 to 8, with the string array fifth.
                return new AdBreakInfo(field2, field3, field4, field5, field6, field7, field8);
            }
            case 18: {
                // The booleans default to false and the nested CredentialsData to null.
                int end = ParcelReader.readHeader(parcel);
                CredentialsData credentialsData = null;
                String field3 = null;
                boolean field2 = false;
                boolean field4 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        field2 = ParcelReader.readBoolean(parcel, header);
                    } else if (fieldId == 3) {
                        field3 = ParcelReader.readString(parcel, header);
                    } else if (fieldId == 4) {
                        field4 = ParcelReader.readBoolean(parcel, header);
                    } else if (fieldId != 5) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        // Decoded by CredentialsData.CREATOR, the type kind 14 builds.
                        credentialsData = (CredentialsData) ParcelReader.readParcelable(parcel, header, CredentialsData.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Arguments in id order 2 to 5, the nested credentials last.
                return new LaunchOptions(field2, field3, field4, credentialsData);
            }
            case 19: {
                int end = ParcelReader.readHeader(parcel);
                long field3 = 0;
                // Integer rather than int, so an absent id 4 stays null instead of 0.
                Integer field4 = null;
                String field2 = null;
                String field5 = null;
                String field6 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    // The nested if chain sends id 3 to readLong and ids 4 to 6 to their own
                    // readers; every other id is skipped.
                    if (fieldId == 2) {
                        field2 = ParcelReader.readString(parcel, header);
                    } else if (fieldId != 3) {
                        if (fieldId == 4) {
                            // readIntegerObject fills the boxed local.
                            field4 = ParcelReader.readIntegerObject(parcel, header);
                        } else if (fieldId == 5) {
                            field5 = ParcelReader.readString(parcel, header);
                        } else if (fieldId != 6) {
                            ParcelReader.skipField(parcel, header);
                        } else {
                            field6 = ParcelReader.readString(parcel, header);
                        }
                    } else {
                        field3 = ParcelReader.readLong(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Touches the helper class; the value itself is not used.
                Pattern pattern = TimeUnits.PATTERN;
                JSONObject jsonObject;
                // Field 6 travels as a string and is turned into a JSONObject here, after the end
                // check has run.
                if (field6 != null) {
                    try {
                        // Malformed JSON does not fail the read. The catch yields a null
                        // jsonObject, so a broken string and a missing field both end up as null.
                        jsonObject = new JSONObject(field6);
                    } catch (JSONException e) {
                        jsonObject = null;
                    }
                } else {
                    jsonObject = null;
                }
                // The parsed object, not the raw string, is passed as the last argument.
                return new MediaError(field2, field3, field4, field5, jsonObject);
            }
            case 20: {
                int end = ParcelReader.readHeader(parcel);
                String field2 = null;
                int field3 = 0;
                String field4 = null;
                MediaMetadata mediaMetadata = null;
                long field6 = 0;
                // field7, field10 and field11 are lists of MediaTrack, AdBreakInfo and
                // AdBreakClipInfo, each decoded by that type's CREATOR.
                ArrayList field7 = null;
                TextTrackStyle textTrackStyle = null;
                String field9 = null;
                ArrayList field10 = null;
                ArrayList field11 = null;
                String field12 = null;
                VastAdsRequest vastAdsRequest = null;
                String field15 = null;
                String field16 = null;
                String field17 = null;
                String field18 = null;
                // field14 is declared after field18 but sits between vastAdsRequest and field15 in
                // the constructor call.
                long field14 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            field2 = ParcelReader.readString(parcel, header);
                            break;
                        case 3:
                            // An absent int stays 0.
                            field3 = ParcelReader.readInt(parcel, header);
                            break;
                        case 4:
                            field4 = ParcelReader.readString(parcel, header);
                            break;
                        case 5:
                            // A nested MediaMetadata, the type kind 23 builds.
                            mediaMetadata = (MediaMetadata) ParcelReader.readParcelable(parcel, header, MediaMetadata.CREATOR);
                            break;
                        case 6:
                            field6 = ParcelReader.readLong(parcel, header);
                            break;
                        case 7:
                            // Every element goes through MediaTrack.CREATOR within this field.
                            field7 = ParcelReader.readTypedList(parcel, header, MediaTrack.CREATOR);
                            break;
                        case 8:
                            // A nested TextTrackStyle, null when id 8 is absent.
                            textTrackStyle = (TextTrackStyle) ParcelReader.readParcelable(parcel, header, TextTrackStyle.CREATOR);
                            break;
                        case 9:
                            field9 = ParcelReader.readString(parcel, header);
                            break;
                        case 10:
                            // Elements are decoded by AdBreakInfo.CREATOR, the type kind 17
                            // builds.
                            field10 = ParcelReader.readTypedList(parcel, header, AdBreakInfo.CREATOR);
                            break;
                        case 11:
                            // Elements are decoded by AdBreakClipInfo.CREATOR, the type kind 13
                            // builds.
                            field11 = ParcelReader.readTypedList(parcel, header, AdBreakClipInfo.CREATOR);
                            break;
                        case 12:
                            field12 = ParcelReader.readString(parcel, header);
                            break;
                        case 13:
                            vastAdsRequest = (VastAdsRequest) ParcelReader.readParcelable(parcel, header, VastAdsRequest.CREATOR);
                            break;
                        case 14:
                            field14 = ParcelReader.readLong(parcel, header);
                            break;
                        case 15:
                            field15 = ParcelReader.readString(parcel, header);
                            break;
                        case 16:
                            field16 = ParcelReader.readString(parcel, header);
                            break;
                        case 17:
                            field17 = ParcelReader.readString(parcel, header);
                            break;
                        case 18:
                            field18 = ParcelReader.readString(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Seventeen arguments in id order 2 to 18, with ids 13 and 14 passed as
                // vastAdsRequest and field14.
                return new MediaInfo(field2, field3, field4, mediaMetadata, field6, field7, textTrackStyle, field9, field10, field11, field12, vastAdsRequest, field14, field15, field16, field17, field18);
            }
            case 21: {
                // Two longs and two booleans with ids 2 to 5, each 0 or false when absent.
                int end = ParcelReader.readHeader(parcel);
                long field2 = 0;
                long field3 = 0;
                boolean field4 = false;
                boolean field5 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        field2 = ParcelReader.readLong(parcel, header);
                    } else if (fieldId == 3) {
                        field3 = ParcelReader.readLong(parcel, header);
                    } else if (fieldId == 4) {
                        field4 = ParcelReader.readBoolean(parcel, header);
                    } else if (fieldId != 5) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        field5 = ParcelReader.readBoolean(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Arguments in id order 2 to 5.
                return new MediaLiveSeekableRange(field2, field3, field4, field5);
            }
            case 22: {
                int end = ParcelReader.readHeader(parcel);
                double field6 = 0.0d;
                long field5 = 0;
                long field13 = 0;
                String field8 = null;
                MediaInfo mediaInfo = null;
                MediaQueueData mediaQueueData = null;
                // Boolean object, so an absent id 4 stays null instead of false.
                Boolean field4 = null;
                long[] field7 = null;
                String field9 = null;
                String field10 = null;
                String field11 = null;
                String field12 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            // A nested MediaInfo, the type kind 20 builds.
                            mediaInfo = (MediaInfo) ParcelReader.readParcelable(parcel, header, MediaInfo.CREATOR);
                            break;
                        case 3:
                            // A nested MediaQueueData, the type kind 25 fills.
                            mediaQueueData = (MediaQueueData) ParcelReader.readParcelable(parcel, header, MediaQueueData.CREATOR);
                            break;
                        case 4:
                            field4 = ParcelReader.readBooleanObject(parcel, header);
                            break;
                        case 5:
                            field5 = ParcelReader.readLong(parcel, header);
                            break;
                        case 6:
                            // A double that stays 0.0 when id 6 is absent.
                            field6 = ParcelReader.readDouble(parcel, header);
                            break;
                        case 7:
                            // readLongArray returns the whole long[] for id 7; if absent, it stays
                            // null.
                            field7 = ParcelReader.readLongArray(parcel, header);
                            break;
                        case 8:
                            field8 = ParcelReader.readString(parcel, header);
                            break;
                        case 9:
                            field9 = ParcelReader.readString(parcel, header);
                            break;
                        case 10:
                            field10 = ParcelReader.readString(parcel, header);
                            break;
                        case 11:
                            field11 = ParcelReader.readString(parcel, header);
                            break;
                        case 12:
                            field12 = ParcelReader.readString(parcel, header);
                            break;
                        case 13:
                            field13 = ParcelReader.readLong(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                Object obj = MediaLoadRequestData.n;
                // Touches the helper class; the value itself is not used.
                Pattern pattern = TimeUnits.PATTERN;
                JSONObject jsonObject;
                // Field 8 is the JSON text. A parse failure and a null string both give a null
                // jsonObject.
                if (field8 != null) {
                    try {
                        jsonObject = new JSONObject(field8);
                    } catch (JSONException e) {
                        jsonObject = null;
                    }
                } else {
                    jsonObject = null;
                }
                // jsonObject takes field8's place. The other arguments keep id order, ending with
                // field13.
                return new MediaLoadRequestData(mediaInfo, mediaQueueData, field4, field5, field6, field7, jsonObject, field9, field10, field11, field12, field13);
            }
            case 23: {
                int end = ParcelReader.readHeader(parcel);
                // Raw ArrayList whose elements WebImage.CREATOR decodes.
                ArrayList webImages = null;
                Bundle bundle = null;
                int field4 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        webImages = ParcelReader.readTypedList(parcel, header, WebImage.CREATOR);
                    } else if (fieldId == 3) {
                        bundle = ParcelReader.readBundle(parcel, header);
                    } else if (fieldId != 4) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        // An int that stays 0 when id 4 is absent.
                        field4 = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Arguments in id order 2 to 4.
                return new MediaMetadata(webImages, bundle, field4);
            }
            case 24: {
                int end = ParcelReader.readHeader(parcel);
                int field2 = 0;
                String field3 = null;
                ArrayList field4 = null;
                double field6 = 0.0d;
                ArrayList field5 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        field2 = ParcelReader.readInt(parcel, header);
                    } else if (fieldId == 3) {
                        field3 = ParcelReader.readString(parcel, header);
                    } else if (fieldId == 4) {
                        // A list of MediaMetadata, each decoded by the type kind 23 builds.
                        field4 = ParcelReader.readTypedList(parcel, header, MediaMetadata.CREATOR);
                    } else if (fieldId == 5) {
                        field5 = ParcelReader.readTypedList(parcel, header, WebImage.CREATOR);
                    } else if (fieldId != 6) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        // A double that stays 0.0 when id 6 is absent.
                        field6 = ParcelReader.readDouble(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Built with the no-argument constructor and filled afterwards; values go to a
                // through e in id order 2 through 6.
                MediaQueueContainerMetadata containerMetadata = new MediaQueueContainerMetadata();
                containerMetadata.a = field2;
                containerMetadata.b = field3;
                containerMetadata.c = field4;
                containerMetadata.d = field5;
                containerMetadata.e = field6;
                return containerMetadata;
            }
            case 25: {
                // Ids 2 to 11; ints default to 0, the boolean to false, and objects to null.
                int end = ParcelReader.readHeader(parcel);
                String field2 = null;
                int field4 = 0;
                int field7 = 0;
                int field9 = 0;
                boolean field11 = false;
                String field3 = null;
                String field5 = null;
                MediaQueueContainerMetadata containerMetadata = null;
                ArrayList field8 = null;
                long field10 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            field2 = ParcelReader.readString(parcel, header);
                            break;
                        case 3:
                            field3 = ParcelReader.readString(parcel, header);
                            break;
                        case 4:
                            field4 = ParcelReader.readInt(parcel, header);
                            break;
                        case 5:
                            field5 = ParcelReader.readString(parcel, header);
                            break;
                        case 6:
                            // A nested MediaQueueContainerMetadata, the type kind 24 fills.
                            containerMetadata = (MediaQueueContainerMetadata) ParcelReader.readParcelable(parcel, header, MediaQueueContainerMetadata.CREATOR);
                            break;
                        case 7:
                            field7 = ParcelReader.readInt(parcel, header);
                            break;
                        case 8:
                            // Elements are decoded by MediaQueueItem.CREATOR, the type kind 26
                            // builds.
                            field8 = ParcelReader.readTypedList(parcel, header, MediaQueueItem.CREATOR);
                            break;
                        case 9:
                            field9 = ParcelReader.readInt(parcel, header);
                            break;
                        case 10:
                            field10 = ParcelReader.readLong(parcel, header);
                            break;
                        case 11:
                            field11 = ParcelReader.readBoolean(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Like kind 24, assembled by assigning fields after a no-argument constructor. Ids
                // 2 through 11 map in order to a through j.
                MediaQueueData mediaQueueData = new MediaQueueData();
                mediaQueueData.a = field2;
                mediaQueueData.b = field3;
                mediaQueueData.c = field4;
                mediaQueueData.d = field5;
                mediaQueueData.e = containerMetadata;
                mediaQueueData.f = field7;
                mediaQueueData.g = field8;
                mediaQueueData.h = field9;
                mediaQueueData.i = field10;
                mediaQueueData.j = field11;
                return mediaQueueData;
            }
            case 26: {
                // Three doubles default to 0.0, and the nested MediaInfo and long[] to null.
                int end = ParcelReader.readHeader(parcel);
                double field5 = 0.0d;
                double field6 = 0.0d;
                double field7 = 0.0d;
                int field3 = 0;
                boolean field4 = false;
                MediaInfo mediaInfo = null;
                long[] field8 = null;
                String field9 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            // A nested MediaInfo, the type kind 20 builds.
                            mediaInfo = (MediaInfo) ParcelReader.readParcelable(parcel, header, MediaInfo.CREATOR);
                            break;
                        case 3:
                            field3 = ParcelReader.readInt(parcel, header);
                            break;
                        case 4:
                            field4 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 5:
                            field5 = ParcelReader.readDouble(parcel, header);
                            break;
                        case 6:
                            field6 = ParcelReader.readDouble(parcel, header);
                            break;
                        case 7:
                            field7 = ParcelReader.readDouble(parcel, header);
                            break;
                        case 8:
                            // The whole long[] for id 8, or null when absent.
                            field8 = ParcelReader.readLongArray(parcel, header);
                            break;
                        case 9:
                            field9 = ParcelReader.readString(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Arguments in id order 2 to 9, the nested MediaInfo first.
                return new MediaQueueItem(mediaInfo, field3, field4, field5, field6, field7, field8, field9);
            }
            case 27: {
                int end = ParcelReader.readHeader(parcel);
                MediaInfo mediaInfo = null;
                MediaQueueData mediaQueueData = null;
                long field3 = 0;
                double field5 = 0.0d;
                double field10 = 0.0d;
                long field8 = 0;
                long field9 = 0;
                // Twenty-one fields. Locals are grouped by type, not by id, so check the switch to
                // see which id each one holds.
                ArrayList field17 = null;
                AdBreakStatus adBreakStatus = null;
                VideoInfo videoInfo = null;
                MediaLiveSeekableRange seekableRange = null;
                long[] field12 = null;
                String field15 = null;
                int field4 = 0;
                int field6 = 0;
                int field7 = 0;
                int field13 = 0;
                int field14 = 0;
                int field16 = 0;
                boolean field11 = false;
                boolean field18 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            mediaInfo = (MediaInfo) ParcelReader.readParcelable(parcel, header, MediaInfo.CREATOR);
                            break;
                        case 3:
                            field3 = ParcelReader.readLong(parcel, header);
                            break;
                        case 4:
                            field4 = ParcelReader.readInt(parcel, header);
                            break;
                        case 5:
                            field5 = ParcelReader.readDouble(parcel, header);
                            break;
                        case 6:
                            field6 = ParcelReader.readInt(parcel, header);
                            break;
                        case 7:
                            field7 = ParcelReader.readInt(parcel, header);
                            break;
                        case 8:
                            field8 = ParcelReader.readLong(parcel, header);
                            break;
                        case 9:
                            field9 = ParcelReader.readLong(parcel, header);
                            break;
                        case 10:
                            field10 = ParcelReader.readDouble(parcel, header);
                            break;
                        case 11:
                            field11 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 12:
                            // The whole long[] for id 12, or null when absent.
                            field12 = ParcelReader.readLongArray(parcel, header);
                            break;
                        case 13:
                            field13 = ParcelReader.readInt(parcel, header);
                            break;
                        case 14:
                            field14 = ParcelReader.readInt(parcel, header);
                            break;
                        case 15:
                            field15 = ParcelReader.readString(parcel, header);
                            break;
                        case 16:
                            field16 = ParcelReader.readInt(parcel, header);
                            break;
                        case 17:
                            // Elements are decoded by MediaQueueItem.CREATOR, the type kind 26
                            // builds.
                            field17 = ParcelReader.readTypedList(parcel, header, MediaQueueItem.CREATOR);
                            break;
                        case 18:
                            field18 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 19:
                            // A nested AdBreakStatus, the type kind 28 builds.
                            adBreakStatus = (AdBreakStatus) ParcelReader.readParcelable(parcel, header, AdBreakStatus.CREATOR);
                            break;
                        case 20:
                            // A nested VideoInfo, null when id 20 is absent.
                            videoInfo = (VideoInfo) ParcelReader.readParcelable(parcel, header, VideoInfo.CREATOR);
                            break;
                        case 21:
                            // A nested MediaLiveSeekableRange, the type kind 21 builds.
                            seekableRange = (MediaLiveSeekableRange) ParcelReader.readParcelable(parcel, header, MediaLiveSeekableRange.CREATOR);
                            break;
                        case 22:
                            // A nested MediaQueueData, the type kind 25 fills.
                            mediaQueueData = (MediaQueueData) ParcelReader.readParcelable(parcel, header, MediaQueueData.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Arguments run in id order 2 through 22, so mediaQueueData, id 22, comes last
                // even though it is declared second.
                return new MediaStatus(mediaInfo, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, field13, field14, field15, field16, field17, field18, adBreakStatus, videoInfo, seekableRange, mediaQueueData);
            }
            case 28: {
                // Three longs and two strings with ids 2 to 6.
                int end = ParcelReader.readHeader(parcel);
                String field4 = null;
                String field5 = null;
                long field2 = 0;
                long field3 = 0;
                long field6 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        field2 = ParcelReader.readLong(parcel, header);
                    } else if (fieldId == 3) {
                        field3 = ParcelReader.readLong(parcel, header);
                    } else if (fieldId == 4) {
                        field4 = ParcelReader.readString(parcel, header);
                    } else if (fieldId == 5) {
                        field5 = ParcelReader.readString(parcel, header);
                    } else if (fieldId != 6) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        field6 = ParcelReader.readLong(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Arguments in id order 2 to 6; the strings sit between the second and third
                // longs.
                return new AdBreakStatus(field2, field3, field4, field5, field6);
            }
            default: {
                // Taken for kind 29 and for every kind outside 0 to 28, including negatives, and
                // builds a MediaTrack.
                int end = ParcelReader.readHeader(parcel);
                long field2 = 0;
                int field3 = 0;
                int field8 = 0;
                String field4 = null;
                String field5 = null;
                String field6 = null;
                String field7 = null;
                String field10 = null;
                ArrayList field9 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            field2 = ParcelReader.readLong(parcel, header);
                            break;
                        case 3:
                            field3 = ParcelReader.readInt(parcel, header);
                            break;
                        case 4:
                            field4 = ParcelReader.readString(parcel, header);
                            break;
                        case 5:
                            field5 = ParcelReader.readString(parcel, header);
                            break;
                        case 6:
                            field6 = ParcelReader.readString(parcel, header);
                            break;
                        case 7:
                            field7 = ParcelReader.readString(parcel, header);
                            break;
                        case 8:
                            field8 = ParcelReader.readInt(parcel, header);
                            break;
                        case 9:
                            // Id 9 is a list of strings read by readStringList; it stays null when
                            // absent.
                            field9 = ParcelReader.readStringList(parcel, header);
                            break;
                        case 10:
                            field10 = ParcelReader.readString(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Touches the helper class; the value itself is not used.
                Pattern pattern = TimeUnits.PATTERN;
                JSONObject jsonObject;
                // Field 10 is the JSON text. A parse failure and a null string both give a null
                // jsonObject.
                if (field10 != null) {
                    try {
                        jsonObject = new JSONObject(field10);
                    } catch (JSONException e) {
                        jsonObject = null;
                    }
                } else {
                    jsonObject = null;
                }
                // jsonObject stands in for field10 as the last argument; the rest follow id order
                // 2 through 9.
                return new MediaTrack(field2, field3, field4, field5, field6, field7, field8, field9, jsonObject);
            }
        }
    }

    /**
     * Returns an array of size null elements whose component type matches what the same kind
     * builds in createFromParcel. A negative size throws NegativeArraySizeException, as any Java
     * array creation does.
     */
    @Override
    public final Object[] newArray(int size) {
        // The numbering must mirror createFromParcel's switch case for case.
        switch (this.kind) {
            case 0:
                return new CreateCredentialResponse[size];
            case 1:
                return new CredentialOption[size];
            case 2:
                return new CredentialTransferCapabilities[size];
            case 3:
                return new ExportCredentialsToDeviceSetupResponse[size];
            case 4:
                return new GetCredentialRequest[size];
            case 5:
                return new ImportCredentialsForDeviceSetupResponse[size];
            case 6:
                return new PendingGetCredentialHandle[size];
            case 7:
                return new PendingImportCredentialsHandle[size];
            case 8:
                return new RegisterCreationOptionsResponse[size];
            case 9:
                return new RegisterExportResponse[size];
            case 10:
                return new RegistrationResponse[size];
            case 11:
                return new SignalCredentialStateResponse[size];
            case 12:
                // Kind 12's array type, even though that kind's objects are read without headers.
                return new CropImageOptions[size];
            case 13:
                return new AdBreakClipInfo[size];
            case 14:
                return new CredentialsData[size];
            case 15:
                return new zzam[size];
            case 16:
                return new zzao[size];
            case 17:
                return new AdBreakInfo[size];
            case 18:
                return new LaunchOptions[size];
            case 19:
                return new MediaError[size];
            case 20:
                return new MediaInfo[size];
            case 21:
                return new MediaLiveSeekableRange[size];
            case 22:
                return new MediaLoadRequestData[size];
            case 23:
                return new MediaMetadata[size];
            case 24:
                return new MediaQueueContainerMetadata[size];
            case 25:
                return new MediaQueueData[size];
            case 26:
                return new MediaQueueItem[size];
            case 27:
                return new MediaStatus[size];
            case 28:
                return new AdBreakStatus[size];
            default:
                // This default mirrors createFromParcel's default. Keep the two in step when kinds
                // are added, or an unlisted kind would build one type and allocate arrays of
                // another.
                return new MediaTrack[size];
        }
    }
}
