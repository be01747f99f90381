/*
 * Supplies TagData.CREATOR, rebuilding objects through the package-private constructor whose byte
 * argument only selects the parcel reader.
 */
package nz.org.cynorio.android.widgetscommon.breeders;

import android.os.Parcel;
import android.os.Parcelable;

final class TagDataCreator
    implements Parcelable.Creator
{

    TagDataCreator()
    {
    }

    public final Object createFromParcel(Parcel parcel)
    {
        return new TagData(parcel, (byte)0);
    }

    public final Object[] newArray(int size)
    {
        return new TagData[size];
    }
}
