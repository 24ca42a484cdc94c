/*
 * Describes a catalog category node that Gson fills from JSON, with subcategories nested through
 * children, and that can be passed around as Serializable.
 */
package com.norvilio.reg.spid35app.domain.catalog.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin generates a no-arg constructor, and keys absent from
 * the JSON keep their defaults, such as id "-1". The last three Int fields have no serialized name
 * and start at 0. Serializing an instance also requires its Image and Message values to be
 * serializable.
 */
@Keep
data class Category(
    @SerializedName("isSubCategory")
    var isSubCategory: Boolean = false,
    @SerializedName("id")
    var id: String? = "-1",
    @SerializedName("name")
    var name: String? = "",
    @SerializedName("children")
    var children: ArrayList<Category>? = null,
    @SerializedName("isActive")
    var isActive: Boolean? = true,
    @SerializedName("image")
    var image: Image? = null,
    @SerializedName("isAdult")
    var isAdult: Boolean? = true,
    @SerializedName("path")
    var path: String? = null,
    @SerializedName("alcohol")
    var isAlcohol: Boolean? = false,
    @SerializedName("messages")
    var messages: ArrayList<Message>? = ArrayList(),
    @SerializedName("banner")
    var banner: Image? = null,
    var categoryBackgroundResource: Int = 0,
    var marginTop: Int = 0,
    var marginBottom: Int = 0
): Serializable
