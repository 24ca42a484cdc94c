/*
 * Groups the cart's notices by subject (the whole cart, one product, syncing, coupon, order,
 * payment, shipping, delivery and session). A listener tells them apart with a `when`. Variants
 * that carry text are data classes, so two notices with the same message are equal. The rest are
 * single objects, compared by identity. Most variants carry only a message or nothing.
 * Sync.QuantityChanged is the one that names a product and a number.
 */
package com.norvilio.reg.spid35app.cartlib.domain.model

/**
 * What the cart tells its listeners (CartEventListener.onCartEvent, ProductFilter.matches)
 * after a change. message is the text of the cart service, when there is one.
 */
sealed class CartListenerType {
    /**
     * Notices about the cart as a whole. CartViewModel.matches acts only on GetError (shown as an
     * error or a failure message) and Cleared. Every other Cart notice only makes the cart screen
     * redraw.
     */
    sealed class Cart : CartListenerType() {
        data class CreateError(val message: String?) : Cart()
        data class GetError(val message: String?) : Cart()
        data class Message(val message: String?) : Cart()
        data class Alert(val message: String?) : Cart()
        object Created : Cart()
        object Loaded : Cart()
        object Deleted : Cart()
        object Cleared : Cart()
        object Synced : Cart()
        object Reset : Cart()
        object Refresh : Cart()
        object Changed : Cart()
        object Updated : Cart()
        object Pending : Cart()
        object NoInternet : Cart()
    }

    /**
     * Notices about one product. Of these, CartViewModel turns only AddError and RemoveError into
     * a failure message on the cart screen. The other Item notices fall through to its redraw.
     */
    sealed class Item : CartListenerType() {
        data class AddError(val message: String?) : Item()
        data class UpdateError(val message: String?) : Item()
        data class RemoveError(val message: String?) : Item()
        data class LimitError(val message: String?) : Item()
        data class Message(val message: String?) : Item()
        data class Warning(val message: String?) : Item()
        data class Notice(val message: String?) : Item()
        data class Alert(val message: String?) : Item()
        object UnknownError : Item()
        object Added : Item()
        object Updated : Item()
        object Removed : Item()
        object Cleared : Item()
        object Changed : Item()
        object Loaded : Item()
        object Pending : Item()
        object NoInternet : Item()
    }

    sealed class Sync : CartListenerType() {
        object Started : Sync()
        object Finished : Sync()
        /**
         * quantity is the product's new count after a sync, given with the product's itemId rather
         * than as text.
         */
        data class QuantityChanged(val itemId: String, val quantity: Int) : Sync()
    }

    sealed class Coupon : CartListenerType() {
        object Applied : Coupon()
        object Removed : Coupon()
        data class Edited(val message: String?) : Coupon()
        object NoInternet : Coupon()
    }

    sealed class Order : CartListenerType() {
        object NoInternet : Order()
    }

    sealed class Payment : CartListenerType() {
        object Pending : Payment()
    }

    sealed class Shipping : CartListenerType() {
        object Pending : Shipping()
    }

    sealed class Delivery : CartListenerType() {
        object Changed : Delivery()
    }

    sealed class Session : CartListenerType() {
        object Reset : Session()
    }
}
