/*
 * Runs per-row alpha fades for product rows when a row changes with a ProductStateChange payload.
 * recordPreLayoutInformation looks through the change payloads and wraps the first
 * ProductStateChange in a PreLayoutInfo. RecyclerView later passes that object back to
 * animateChange as preInfo. Both reuse checks return true, so one ProductViewHolder is animated in
 * place, and animateChange picks its fades from the pair of old and new ProductBarState. At most
 * one fade per transition carries a lazily built listener that reports the end; if no fade uses
 * it, the end is reported at once, and any other change goes to DefaultItemAnimator.
 */
package app.productlist2

import android.view.animation.Animation
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import animation.animateAlpha
import animation.animateAlphaDefaultDuration
import animation.animateAlphaWithListener
import app.state2.ProductStateChange
import com.norvilio.reg.spid35app.domain.catalog.model.ProductBarState
import logging.AppLog

class StatefulItemAnimator : DefaultItemAnimator() {
    /**
     * Carries only the old/new state pair from the payload to animateChange. It is built without
     * setFrom, so it records no item bounds.
     */
    class PreLayoutInfo(
        val state: ProductStateChange
    ) : ItemHolderInfo()

    /**
     * Runs before layout for each changed holder. What it returns comes back unchanged as preInfo
     * in animateChange, which is how the payload reaches the animation code.
     */
    override fun recordPreLayoutInformation(
        state: RecyclerView.State,
        viewHolder: RecyclerView.ViewHolder,
        changeFlags: Int,
        payloads: MutableList<Any>,
    ): ItemHolderInfo {

        /**
         * This is an exact comparison, so it matches only when FLAG_CHANGED is the sole flag. Any
         * combination with other flags falls through to the default record.
         */
        if(changeFlags == FLAG_CHANGED){
            // The first ProductStateChange in the list wins, and any later ones for the same
            // change are ignored.
            for (payload in payloads){
                if(payload is ProductStateChange){
                    return PreLayoutInfo(payload)
                }
            }
        }

        /**
         * With no matching payload, a plain ItemHolderInfo is returned, and animateChange sends it
         * to the default change animation.
         */
        return super.recordPreLayoutInformation(state, viewHolder, changeFlags, payloads)
    }

    /**
     * permite reutilizar el mismo ViewHolder al animar los cambios
     */
    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean {
        // Returning true for every holder stops RecyclerView from creating a second holder for the
        // change. oldHolder and newHolder in animateChange are then the same object, so the fades
        // act on the views already on screen.
        return true
    }

    /**
     * DefaultItemAnimator would reuse the holder only when payloads are present; here reuse also
     * happens for changes without payloads.
     */
    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder, payloads: MutableList<Any>): Boolean {
        return true
    }

    /**
     * Maps each old→new ProductBarState pair to fades on the reused holder's views. The outer
     * branch picks the new state and the inner branch picks the old one. Pairs with no branch
     * start nothing and are finished by the isInitialized check at the end.
     */
    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder,
        newHolder: RecyclerView.ViewHolder,
        preInfo: ItemHolderInfo,
        postInfo: ItemHolderInfo
    ): Boolean {

        if(newHolder is ProductAdapter.ProductViewHolder){

            // preInfo is a PreLayoutInfo only when recordPreLayoutInformation found a
            // ProductStateChange among the payloads.
            if(preInfo is PreLayoutInfo){
                AppLog.log("old state: ${preInfo.state.oldState}")
                AppLog.log("new state: ${preInfo.state.newState}")

                    // Wrapping the listener in lazy makes its use observable: isInitialized turns
                    // true only when some branch actually reads listener to pass it to an
                    // animation.
                    val listenerLazy = lazy<Animation.AnimationListener> { object : Animation.AnimationListener{
                        override fun onAnimationStart(animation: Animation?) {
                        }

                        override fun onAnimationEnd(animation: Animation?) {
                            // Ends the change for RecyclerView when the one fade carrying this
                            // listener finishes. Other fades started next to it are not tracked.
                            dispatchAnimationFinished(newHolder)
                        }

                        override fun onAnimationRepeat(animation: Animation?) {
                        }

                    } }
                    // Reading this delegated property is what creates the listener, so each branch
                    // reads it for only one of its fades.
                    val listener by listenerLazy
                    /**
                     * estado oculto
                     */
                    if(preInfo.state.newState is ProductBarState.NoneProductState
                    ||  preInfo.state.newState is ProductBarState.DefaultProductBarState){

                        /**
                         * de None a None
                         */
                        if(preInfo.state.oldState is ProductBarState.NoneProductState){

                            if(preInfo.state.newState is ProductBarState.NoneProductState){

                                // Worked case: forceDisableAddButton going from false to true
                                // swaps onlyButton out and onlyButtonDisabled in, and true to
                                // false swaps them back. An unchanged flag animates nothing and is
                                // finished at the end.
                                if(preInfo.state.newState.forceDisableAddButton){

                                    /**
                                     * si cambia a desactivo
                                     */
                                    if(!preInfo.state.oldState.forceDisableAddButton){
                                        animateAlpha(newHolder.onlyButton, 0F)
                                        animateAlpha(newHolder.onlyButtonDisabled, 1F, listener)
                                    }


                                    /**
                                     * si cambia a activado
                                     */
                                }else if(preInfo.state.oldState.forceDisableAddButton){
                                    animateAlpha(newHolder.onlyButtonDisabled, 0F)
                                    animateAlpha(newHolder.onlyButton, 1F, listener)
                                }
                            }
                        }
                        /**
                         * de una muestra a ninguna
                         */
                        else if(preInfo.state.oldState is ProductBarState.QuantityState.OneProductState){
                            // Leaving OneProductState or ManyProductsState both hide composedCard
                            // and bring back onlyButton. The returning button carries the
                            // listener.
                            animateAlpha(newHolder.composedCard, 0F)
                            animateAlpha(newHolder.onlyButton, 1F, listener)

                        }
                        /**
                         * de muchas muestras a ninguna
                         */
                        else if(preInfo.state.oldState is ProductBarState.QuantityState.ManyProductsState){
                            animateAlpha(newHolder.composedCard, 0F)
                            animateAlpha(newHolder.onlyButton, 1F, listener)

                        }
                        /**
                         * de cantidad limitada a ninguna
                         */
                        else if(preInfo.state.oldState is ProductBarState.QuantityState.LimitedProductsState){
                            // The alert view is faded only if the old limited state showed it;
                            // otherwise its alpha is left untouched.
                            if(preInfo.state.oldState.showAlertCard){
                                animateAlphaDefaultDuration(newHolder.availabilityView, 0F)
                            }
                            animateAlpha(newHolder.composedCard, 0F)
                            animateAlpha(newHolder.onlyButton, 1F, listener)

                        }
                        /**
                         * de cantidad no disponible a ninguna
                         */
                        else if(preInfo.state.oldState is ProductBarState.QuantityState.QuantityNotAvailableProductState){
                            // Unlike the limited state, the not-available state has no
                            // showAlertCard check here, so its alert view is always faded out.
                            animateAlphaDefaultDuration(newHolder.availabilityView, 0F)
                            animateAlpha(newHolder.composedCard, 0F)
                            animateAlpha(newHolder.onlyButton, 1F, listener)

                        }


                    /**
                     * estado 1 producto
                     */
                    }else if(preInfo.state.newState is ProductBarState.QuantityState.OneProductState){
                        /**
                         * de oculto a una muestra
                         */
                        if(preInfo.state.oldState is ProductBarState.NoneProductState
                            || preInfo.state.oldState is ProductBarState.DefaultProductBarState){


                            // Coming from a hidden state (None or Default), the single add button
                            // is swapped for the composed card. The many-products case further
                            // down does the same.
                            animateAlpha(newHolder.onlyButton, 0F)
                            animateAlpha(newHolder.composedCard, 1F, listener)


                        }
                        /**
                         * de una muestra a una muestra
                         */
                        else if(preInfo.state.oldState is ProductBarState.QuantityState.OneProductState){

                            /**
                             * de cantidad disponible a no disponible
                             */
                            if(preInfo.state.newState.forceDisableAddButton){
                                if(!preInfo.state.oldState.forceDisableAddButton){
                                    // Dims the add button to half alpha when forceDisableAddButton
                                    // turns on; the branch below restores full alpha when it turns
                                    // off.
                                    animateAlpha(newHolder.addButton, 0.5F, listener)
                                }
                            }
                            /**
                             * de cantidad no disponible a disponible
                             */
                            else if(preInfo.state.oldState.forceDisableAddButton){
                                animateAlpha(newHolder.addButton, 1F, listener)

                            }
                        }
                        /**
                         * de muchas muestras a una muestra
                         */
                        else if(preInfo.state.oldState is ProductBarState.QuantityState.ManyProductsState){

                            // Going from many to one swaps deleteButton for deleteLastButton.
                            // Across these branches, a quantity of 1 pairs with deleteLastButton
                            // and any higher quantity pairs with deleteButton.
                            animateAlpha(newHolder.deleteButton, 0F)
                            animateAlpha(newHolder.deleteLastButton, 1F, listener)

                        }
                        /**
                         * de cantidad limitada a una muestra
                         */
                        else if(preInfo.state.oldState is ProductBarState.QuantityState.LimitedProductsState){
                            // Leaving the limited state, which dims the add button to 0.5,
                            // restores it to full alpha without a listener. The delete-button swap
                            // carries the listener instead.
                            animateAlpha(newHolder.addButton, 1F)

                            if(preInfo.state.oldState.showAlertCard){
                                animateAlphaDefaultDuration(newHolder.availabilityView, 0F)
                            }
                            animateAlpha(newHolder.deleteButton, 0F)
                            animateAlpha(newHolder.deleteLastButton, 1F, listener)

                        }
                        /**
                         * de cantidad no disponible a una muestra
                         */
                        else if(preInfo.state.oldState is ProductBarState.QuantityState.QuantityNotAvailableProductState){

                            animateAlphaDefaultDuration(newHolder.availabilityView, 0F)
                            // An old quantity above 1 means deleteButton was showing, so the
                            // buttons are swapped. With quantity 1 only the alert fades, listener
                            // is never read, and the end is reported by the final check.
                            if(preInfo.state.oldState.quantity > 1){
                                animateAlpha(newHolder.deleteButton, 0F)
                                animateAlpha(newHolder.deleteLastButton, 1F, listener)
                            }
                        }

                    /**
                     * va a muchas muestras
                     */
                    }else if(preInfo.state.newState is ProductBarState.QuantityState.ManyProductsState){
                        /**
                         * de oculto a muchas muestras
                         */
                        if(preInfo.state.oldState is ProductBarState.NoneProductState
                            || preInfo.state.oldState is ProductBarState.DefaultProductBarState){

                            animateAlpha(newHolder.onlyButton, 0F)
                            animateAlpha(newHolder.composedCard, 1F, listener)


                        }
                        /**
                         * de una muestra a muchas muestras
                         */
                        else if(preInfo.state.oldState is ProductBarState.QuantityState.OneProductState){
                            // Going from one to many reverses the many-to-one swap: deleteButton
                            // fades in with the listener and deleteLastButton fades out.
                            animateAlpha(newHolder.deleteButton, 1F, listener)

                            animateAlpha(newHolder.deleteLastButton, 0F)
                        }
                        /**
                         * de muchas muestras a muchas muestras
                         */
                        else if(preInfo.state.oldState is ProductBarState.QuantityState.ManyProductsState){

                            /**
                             * de cantidad disponible a no disponible
                             */
                            if(preInfo.state.newState.forceDisableAddButton){
                                if(!preInfo.state.oldState.forceDisableAddButton){
                                    animateAlpha(newHolder.addButton, 0.5F, listener)
                                }
                            }
                            /**
                             * de cantidad no disponible a disponible
                             */
                            else if(preInfo.state.oldState.forceDisableAddButton){
                                animateAlpha(newHolder.addButton, 1F, listener)

                            }


                        }
                        /**
                         * de cantidad limitada a muchas muestras
                         */
                        else if(preInfo.state.oldState is ProductBarState.QuantityState.LimitedProductsState){
                            if(preInfo.state.oldState.showAlertCard){
                                animateAlphaDefaultDuration(newHolder.availabilityView, 0F)
                            }
                            animateAlpha(newHolder.addButton, 1F, listener)

                        }
                        /**
                         * de cantidad no disponible a muchas muestras
                         */
                        else if(preInfo.state.oldState is ProductBarState.QuantityState.QuantityNotAvailableProductState){

                            // Only the alert view changes here, so its fade-out is the one that
                            // carries the listener.
                            animateAlphaWithListener(newHolder.availabilityView, 0F, listener)
                        }

                    /**
                     * va a cantidad limiada
                     */
                    }else if(preInfo.state.newState is ProductBarState.QuantityState.LimitedProductsState){
                        /**
                         * de oculto a cantidad limitada
                         */
                        if(preInfo.state.oldState is ProductBarState.NoneProductState
                            || preInfo.state.oldState is ProductBarState.DefaultProductBarState){



                            // The alert appears only if the new limited state asks for it. The
                            // composed card's fade-in carries the listener.
                            if(preInfo.state.newState.showAlertCard){
                                animateAlphaDefaultDuration(newHolder.availabilityView, 1F)
                            }
                            animateAlpha(newHolder.onlyButton, 0F)

                            animateAlpha(newHolder.composedCard, 1F, listener)


                        }
                        /**
                         * de una muestra a cantidad limitada
                         */
                        else if(preInfo.state.oldState is ProductBarState.QuantityState.OneProductState){
                            // Entering the limited state from one product swaps deleteLastButton
                            // back to deleteButton. The add button then dims to 0.5 and carries
                            // the listener.
                            animateAlpha(newHolder.deleteButton, 1F)
                            animateAlpha(newHolder.deleteLastButton, 0F)


                            if(preInfo.state.newState.showAlertCard){
                                animateAlphaDefaultDuration(newHolder.availabilityView, 1F)
                            }

                            animateAlpha(newHolder.addButton, 0.5F, listener)

                        }
                        /**
                         * de muchas muestras a cantidad limitada
                         */
                        else if(preInfo.state.oldState is ProductBarState.QuantityState.ManyProductsState){

                            if(preInfo.state.newState.showAlertCard){
                                animateAlphaDefaultDuration(newHolder.availabilityView, 1F)
                            }

                            animateAlpha(newHolder.addButton, 0.5F, listener)

                        }
                        /**
                         * de cantidad limitada a cantidad limitada
                         */
                        else if(preInfo.state.oldState is ProductBarState.QuantityState.LimitedProductsState){

                            // Only a flip of showAlertCard animates. Worked case: true→false fades
                            // the alert out with the listener. Equal values start nothing and are
                            // finished by the final check.
                            if(preInfo.state.oldState.showAlertCard){
                                if(!preInfo.state.newState.showAlertCard){
                                    animateAlphaWithListener(newHolder.availabilityView, 0F, listener)
                                }
                            }else{
                                if(preInfo.state.newState.showAlertCard){
                                    animateAlphaWithListener(newHolder.availabilityView, 1F, listener)
                                }
                            }


                        }
                        /**
                         * de cantidad no disponible a cantidad limitada
                         */
                        else if(preInfo.state.oldState is ProductBarState.QuantityState.QuantityNotAvailableProductState){
                            // Old quantity 1 means deleteLastButton was showing, so the buttons
                            // swap. The alert fades out only when the new limited state hides it.
                            if(preInfo.state.oldState.quantity == 1){
                                animateAlpha(newHolder.deleteButton, 1F)
                                animateAlpha(newHolder.deleteLastButton, 0F)
                            }
                            if(!preInfo.state.newState.showAlertCard){
                                animateAlphaDefaultDuration(newHolder.availabilityView, 0F)
                            }

                            animateAlpha(newHolder.addButton, 0.5F, listener)

                        }

                    /**
                     * va a cantidad no disponible
                     */
                    }else if(preInfo.state.newState is ProductBarState.QuantityState.QuantityNotAvailableProductState){


                        /**
                         * de muchas muestras a cantidad no disponible
                         */
                        if(preInfo.state.oldState is ProductBarState.QuantityState.ManyProductsState){


                            // At a new quantity of 1 the delete buttons swap to deleteLastButton.
                            // The alert fading in carries the listener in either case.
                            if(preInfo.state.newState.quantity == 1){
                                animateAlpha(newHolder.deleteButton, 0F)
                                animateAlpha(newHolder.deleteLastButton, 1F)
                            }
                            animateAlphaWithListener(newHolder.availabilityView, 1F, listener)


                        }


                        /**
                         * de cantidad limitada a cantidad no disponible
                         */
                        else if(preInfo.state.oldState is ProductBarState.QuantityState.LimitedProductsState){
                            if(preInfo.state.newState.quantity == 1){
                                animateAlpha(newHolder.deleteButton, 0F)
                                animateAlpha(newHolder.deleteLastButton, 1F)
                            }


                            // The alert fades in only if the old limited state was not already
                            // showing it. The add button's return to full alpha carries the
                            // listener.
                            if(!preInfo.state.oldState.showAlertCard){
                                animateAlphaDefaultDuration(newHolder.availabilityView, 1F)
                            }
                            animateAlpha(newHolder.addButton, 1F, listener)

                        }
                        /**
                         * de cantidad no disponible a cantidad no disponible
                         */
                        else if(preInfo.state.oldState is ProductBarState.QuantityState.QuantityNotAvailableProductState){
                            // Worked case: quantity 1→3 swaps deleteLastButton back to
                            // deleteButton. Going from 3 to 1 is not handled in this branch.
                            if(preInfo.state.oldState.quantity == 1 &&
                                preInfo.state.newState.quantity > 1){
                                animateAlpha(newHolder.deleteButton, 1F)
                                // If forceDisableAddButton also changes, the add-button block
                                // below carries the listener, so this fade goes without one. That
                                // keeps the listener on a single fade.
                                if(preInfo.state.newState.forceDisableAddButton == preInfo.state.oldState.forceDisableAddButton){
                                    animateAlpha(newHolder.deleteLastButton, 0F, listener)
                                }else{
                                    animateAlpha(newHolder.deleteLastButton, 0F)
                                }
                            }

                            // Same half-alpha dim and restore as in the one- and many-product
                            // cases, driven only by a change in forceDisableAddButton.
                            if(preInfo.state.newState.forceDisableAddButton){
                                if(!preInfo.state.oldState.forceDisableAddButton){
                                    animateAlpha(newHolder.addButton, 0.5F, listener)
                                }
                            }else{
                                if(preInfo.state.oldState.forceDisableAddButton){
                                    animateAlpha(newHolder.addButton, 1F, listener)
                                }
                            }

                        }

                    }

                    if(preInfo.state.newState is ProductBarState.DisabledProductState){
                    }

                    // Reached when no branch read listener: equal flags, an unmatched state pair,
                    // or a new state outside the chain above. RecyclerView needs each change to be
                    // reported finished, so the report happens here right away.
                    if(!listenerLazy.isInitialized()){
                        dispatchAnimationFinished(newHolder)
                    }

                // Every product holder that has a PreLayoutInfo returns true, including changes
                // that animated nothing and were finished just above.
                return true
            }else{
                // A product holder reached this point without a ProductStateChange, for example a
                // change without that payload or with combined flags. After logging, it gets the
                // default change animation.
                AppLog.error("no es preholderinfo")
            }
        }



        // Non-product holders, and product holders without state info, get DefaultItemAnimator's
        // own change handling.
        return super.animateChange(oldHolder, newHolder, preInfo, postInfo)
    }
}
