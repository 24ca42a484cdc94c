package com.norvilio.reg.spid35app.domain.model.location

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng

/**
 * A delivery address of the user. It travels between the location screens in a Bundle and is
 * kept as JSON in the local store. accessKey is set after the user validates a code for it.
 */
data class Address(
    val id: String?,
    val city: String,
    val state: String,
    val country: String,
    val street: String,
    val number: String?,
    val neighborhood: String,
    val complement: String,
    val reference: String,
    val geoCoordinate: LatLng?,
    val addressType: AddressType,
    val fullName: String,
    val postalCode: String,
    val addressName: String,
    var accessKey: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(city)
        dest.writeString(state)
        dest.writeString(country)
        dest.writeString(street)
        dest.writeString(number)
        dest.writeString(neighborhood)
        dest.writeString(complement)
        dest.writeString(reference)
        dest.writeParcelable(geoCoordinate, flags)
        dest.writeString(addressType.name)
        dest.writeString(fullName)
        dest.writeString(postalCode)
        dest.writeString(addressName)
        dest.writeString(accessKey)
    }

    companion object {
        private val POSTAL_CODE = Regex("^\\d{5}-?\\d{3}$")

        /**
         * A Brazilian postal code (CEP): five digits, an optional hyphen, then three digits, as
         * the postal code field writes it ("12345-678").
         */
        @JvmStatic
        fun isValidPostalCode(postalCode: String): Boolean = POSTAL_CODE.matches(postalCode)

        @JvmField
        val CREATOR: Parcelable.Creator<Address> = object : Parcelable.Creator<Address> {
            override fun createFromParcel(source: Parcel): Address = Address(
                source.readString(),
                source.readString().orEmpty(),
                source.readString().orEmpty(),
                source.readString().orEmpty(),
                source.readString().orEmpty(),
                source.readString(),
                source.readString().orEmpty(),
                source.readString().orEmpty(),
                source.readString().orEmpty(),
                source.readParcelable(LatLng::class.java.classLoader),
                AddressType.valueOf(source.readString() ?: AddressType.OTHER.name),
                source.readString().orEmpty(),
                source.readString().orEmpty(),
                source.readString().orEmpty(),
                source.readString()
            )

            override fun newArray(size: Int): Array<Address?> = arrayOfNulls(size)
        }
    }
}
