/*
 * Fades the controls of a product row in place when its product bar state changes, instead of
 * running RecyclerView's default change animation. recordPreLayoutInformation takes the
 * ProductStateChange from the change payload and wraps it in a StateChangeInfo. animateChange
 * reads it back from preInfo, matches the new state and then the old state, and fades buttons, the
 * composed card and the availability view with the alpha extensions. Both reuse overrides return
 * true, so the row's existing views are animated in place rather than being swapped for a new
 * holder. In each branch the shared lazy listener is attached to at most one fade, and that fade
 * reports the finish; if no fade took it, the finish is dispatched right away.
 */
package app.animation

import android.view.animation.Animation
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import app.extensions.animateAlpha
import app.extensions.animateAlphaOnly
import app.extensions.animateAlphaWithListener
import logging.AppLog
import app.state2.ProductStateChange
import com.norvilio.reg.spid35app.domain.catalog.model.ProductBarState

/**
 * Extends DefaultItemAnimator, so rows that are not product rows, and changes that carry no state
 * payload, keep the stock animations.
 */
class ProductItemAnimator : DefaultItemAnimator() {
    /**
     * Returning true for every holder keeps the same holder across updates, so oldHolder and
     * newHolder in animateChange are the views already on screen.
     */
    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean {
        return true
    }

    /**
     * Carries one state change from pre-layout into animateChange; it holds the state change
     * rather than the holder's position recorded by the base class.
     */
    class StateChangeInfo(val state: ProductStateChange) : RecyclerView.ItemAnimator.ItemHolderInfo()

    // Keeps the state change carried in the payload so animateChange can read it
    override fun recordPreLayoutInformation(
        state: RecyclerView.State,
        viewHolder: RecyclerView.ViewHolder,
        changeFlags: Int,
        payloads: MutableList<Any>
    ): RecyclerView.ItemAnimator.ItemHolderInfo {
        /**
         * Only plain change notifications are inspected; adds, moves and removals go straight to
         * the base recording.
         */
        when (changeFlags) {
            FLAG_CHANGED -> {
                // The first ProductStateChange in the payload list is used; any later ones in the
                // same update are ignored.
                payloads.forEach {
                    if (it is ProductStateChange) {
                        return StateChangeInfo(it)
                    }
                }
            }

            else -> {}
        }
        /**
         * Changes without a ProductStateChange payload get the base info, which animateChange
         * hands back to the default animation.
         */
        return super.recordPreLayoutInformation(state, viewHolder, changeFlags, payloads)
    }

    /**
     * The payload-aware overload also always reuses, so a payload update never produces a separate
     * new holder that would miss the fades.
     */
    override fun canReuseUpdatedViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ): Boolean {
        return true
    }


    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder,
        newHolder: RecyclerView.ViewHolder,
        preInfo: RecyclerView.ItemAnimator.ItemHolderInfo,
        postInfo: RecyclerView.ItemAnimator.ItemHolderInfo
    ): Boolean {
        // An empty branch lets product rows fall through; because the else branch returns,
        // newHolder is smart-cast to ProductViewHolder below, which is what makes onlyButton,
        // composedCard and the other views reachable.
        when (newHolder) {
            is ProductListAdapter.ProductViewHolder -> {

            }

            else -> {
                // Rows of any other holder type keep DefaultItemAnimator's change animation.
                return super.animateChange(oldHolder, newHolder, preInfo, postInfo)
            }
        }

        // The listener is built only when a branch first reads it, so whether it was created shows
        // whether any fade will report the end of the animation.
        val animationListenerLazy = lazy<Animation.AnimationListener> { object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                // RecyclerView treats the change as running until this call, so the single fade
                // that carries the listener closes the animation when it ends.
                dispatchAnimationFinished(newHolder)
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        } }
        // Reading this delegated property is what initializes the lazy; branches that never pass
        // it leave it uninitialized.
        val animationListener by animationListenerLazy
        when (preInfo) {
            is StateChangeInfo -> {

                AppLog.info("old state: ${preInfo.state.oldState}")
                AppLog.info("new state: ${preInfo.state.newState}")
                // The new state picks the outer branch and the old state picks the fade inside it,
                // so each pair of states has its own set of fades.
                val newState = preInfo.state.newState
                val oldState = preInfo.state.oldState
                when (newState) {
                    is ProductBarState.NoneProductState, is ProductBarState.DefaultProductBarState -> {
                        // Leaving any quantity state for an empty bar always hides composedCard
                        // and brings back onlyButton; the listener goes on the fade-in.
                        when (oldState) {
                            is ProductBarState.NoneProductState -> {
                                // A Default new state coming from None matches no inner case, so
                                // nothing fades and the finish is dispatched at the end.
                                if(newState is ProductBarState.NoneProductState) {
                                    // Between two None states, only a flip of
                                    // forceDisableAddButton swaps the enabled and disabled
                                    // buttons; if the flag is unchanged, nothing fades.
                                    if(newState.forceDisableAddButton) {
                                        if(!oldState.forceDisableAddButton) {
                                            newHolder.onlyButton.animateAlpha(0f)
                                            newHolder.onlyButtonDisabled.animateAlpha(1f, animationListener)
                                        }
                                    } else {
                                        if(oldState.forceDisableAddButton) {
                                            newHolder.onlyButtonDisabled.animateAlpha(0f)
                                            newHolder.onlyButton.animateAlpha(1f, animationListener)
                                        }

                                    }
                                }

                            }

                            is ProductBarState.QuantityState.OneProductState -> {
                                // One and Many leave the bar the same way, so both run the same
                                // fades.
                                newHolder.composedCard.animateAlpha(0f)
                                newHolder.onlyButton.animateAlpha(
                                    1f,
                                    animationListener
                                )
                            }

                            is ProductBarState.QuantityState.ManyProductsState -> {
                                newHolder.composedCard.animateAlpha(0f)
                                newHolder.onlyButton.animateAlpha(
                                    1f,
                                    animationListener
                                )
                            }

                            is ProductBarState.QuantityState.LimitedProductsState -> {
                                // The availability view is faded out only if the old limited state
                                // was showing its alert card; the Only variant carries no
                                // listener.
                                if (oldState.showAlertCard) {
                                    newHolder.availabilityView.animateAlphaOnly(0f)
                                }
                                newHolder.composedCard.animateAlpha(0f)
                                newHolder.onlyButton.animateAlpha(
                                    1f,
                                    animationListener
                                )
                            }

                            is ProductBarState.QuantityState.QuantityNotAvailableProductState -> {
                                // From the not-available state the availability view is faded out
                                // unconditionally before the bar is swapped back.
                                newHolder.availabilityView.animateAlphaOnly(0f)
                                newHolder.composedCard.animateAlpha(0f)
                                newHolder.onlyButton.animateAlpha(
                                    1f,
                                    animationListener
                                )
                            }

                            else -> {}
                        }
                    }

                    is ProductBarState.QuantityState.OneProductState -> {
                        when (oldState) {
                            is ProductBarState.NoneProductState, is ProductBarState.DefaultProductBarState -> {
                                // Entering One from an empty bar hides the single button and shows
                                // the composed card, as the other quantity states do.
                                newHolder.onlyButton.animateAlpha(0f)
                                newHolder.composedCard.animateAlpha(1f, animationListener,)
                            }

                            is ProductBarState.QuantityState.OneProductState -> {
                                // Within One, only the add button's alpha changes: 0.5 when
                                // forceDisableAddButton turns on, 1.0 when it turns off, and
                                // nothing if it stays the same.
                                if(newState.forceDisableAddButton) {
                                    if(!oldState.forceDisableAddButton) {
                                        newHolder.addButton.animateAlpha(0.5f, animationListener)
                                    }
                                }  else {
                                    if(oldState.forceDisableAddButton) {
                                        newHolder.addButton.animateAlpha(1.0f, animationListener)
                                    }
                                }
                            }

                            is ProductBarState.QuantityState.ManyProductsState -> {
                                // One uses deleteLastButton in place of deleteButton, so going
                                // from Many to One swaps the two.
                                newHolder.deleteButton.animateAlpha(0f)
                                newHolder.deleteLastButton.animateAlpha(
                                    1f,
                                    animationListener
                                )
                            }

                            is ProductBarState.QuantityState.LimitedProductsState -> {
                                // The limited branches below dim addButton to 0.5, so leaving
                                // Limited restores it to 1.
                                newHolder.addButton.animateAlpha(1f)
                                if (oldState.showAlertCard) {
                                    newHolder.availabilityView.animateAlphaOnly(0f)
                                }
                                newHolder.deleteButton.animateAlpha(0f)
                                newHolder.deleteLastButton.animateAlpha(
                                    1f,
                                    animationListener
                                )
                            }

                            is ProductBarState.QuantityState.QuantityNotAvailableProductState -> {
                                newHolder.availabilityView.animateAlphaOnly(0f)
                                // Only an old quantity above 1 showed deleteButton (quantity 1
                                // shows deleteLastButton), so only then are the delete buttons
                                // swapped. With quantity 1, the only fade has no listener, and the
                                // finish is dispatched at the end.
                                if (oldState.quantity > 1) {
                                    newHolder.deleteButton.animateAlpha(0f)
                                    newHolder.deleteLastButton.animateAlpha(
                                        1f,
                                        animationListener
                                    )
                                }
                            }

                            else -> {}
                        }
                    }

                    is ProductBarState.QuantityState.ManyProductsState -> {
                        when (oldState) {
                            is ProductBarState.NoneProductState, is ProductBarState.DefaultProductBarState -> {
                                // Same entry fade as One: single button out, composed card in.
                                newHolder.onlyButton.animateAlpha(0f)
                                newHolder.composedCard.animateAlpha(
                                    1f,
                                    animationListener
                                )
                            }

                            is ProductBarState.QuantityState.OneProductState -> {
                                // The reverse of Many to One: deleteButton comes back and
                                // deleteLastButton fades out.
                                newHolder.deleteButton.animateAlpha(
                                    1f,
                                    animationListener
                                )
                                newHolder.deleteLastButton.animateAlpha(0f)
                            }

                            is ProductBarState.QuantityState.ManyProductsState -> {
                                // Within Many, the add button is dimmed or restored only when
                                // forceDisableAddButton flips.
                                if(newState.forceDisableAddButton) {
                                    if(!oldState.forceDisableAddButton) {
                                        newHolder.addButton.animateAlpha(0.5f, animationListener)
                                    }
                                } else {
                                    if(oldState.forceDisableAddButton) {
                                        newHolder.addButton.animateAlpha(1.0f, animationListener)
                                    }
                                }
                            }

                            is ProductBarState.QuantityState.LimitedProductsState -> {
                                // The alert card is hidden only if it was shown; the add button
                                // returns from 0.5 to full alpha.
                                if (oldState.showAlertCard) {
                                    newHolder.availabilityView.animateAlphaOnly(0f)
                                }
                                newHolder.addButton.animateAlpha(1f, animationListener)
                            }

                            is ProductBarState.QuantityState.QuantityNotAvailableProductState -> {
                                // Only the availability view fades here, through the listener
                                // variant, so that fade reports the finish.
                                newHolder.availabilityView.animateAlphaWithListener(0f, animationListener)
                            }

                            else -> {}
                        }
                    }

                    is ProductBarState.QuantityState.LimitedProductsState -> {
                        when (oldState) {
                            is ProductBarState.NoneProductState, is ProductBarState.DefaultProductBarState -> {
                                // The availability view appears only when the new limited state
                                // asks for the alert card.
                                if (newState.showAlertCard) {
                                    newHolder.availabilityView.animateAlphaOnly(1f)
                                }
                                newHolder.onlyButton.animateAlpha(0f)
                                newHolder.composedCard.animateAlpha(1f, animationListener)
                            }

                            is ProductBarState.QuantityState.OneProductState -> {
                                // The delete buttons go back to the Many layout, and addButton is
                                // dimmed to 0.5.
                                newHolder.deleteButton.animateAlpha(1f)
                                newHolder.deleteLastButton.animateAlpha(0f)
                                if (newState.showAlertCard) {
                                    newHolder.availabilityView.animateAlphaOnly(1f)
                                }
                                newHolder.addButton.animateAlpha(0.5f, animationListener)
                            }

                            is ProductBarState.QuantityState.ManyProductsState -> {
                                // From Many, the delete buttons already match, so only the alert
                                // card and the add-button dim change.
                                if (newState.showAlertCard) {
                                    newHolder.availabilityView.animateAlphaOnly(1f)
                                }
                                newHolder.addButton.animateAlpha(0.5f, animationListener)
                            }

                            is ProductBarState.QuantityState.LimitedProductsState -> {
                                // Between two limited states, the availability view fades only
                                // when showAlertCard flips; if it is unchanged, no fade takes the
                                // listener.
                                if (oldState.showAlertCard) {
                                    if (!newState.showAlertCard) {
                                        newHolder.availabilityView.animateAlphaWithListener(0f, animationListener)
                                    }
                                } else {
                                    if (newState.showAlertCard) {
                                        newHolder.availabilityView.animateAlphaWithListener(1f, animationListener)
                                    }
                                }
                            }

                            is ProductBarState.QuantityState.QuantityNotAvailableProductState -> {
                                // A not-available row with quantity 1 showed deleteLastButton, so
                                // it is swapped back for deleteButton.
                                if (oldState.quantity == 1) {
                                    newHolder.deleteButton.animateAlpha(1f)
                                    newHolder.deleteLastButton.animateAlpha(0f)
                                }
                                // The availability view was shown in the not-available state, so
                                // it stays only if the new limited state shows its alert card.
                                if (!newState.showAlertCard) {
                                    newHolder.availabilityView.animateAlphaOnly(0f)
                                }
                                newHolder.addButton.animateAlpha(0.5f, animationListener)
                            }

                            else -> {}
                        }
                    }

                    is ProductBarState.QuantityState.QuantityNotAvailableProductState -> {
                        when (oldState) {
                            is ProductBarState.QuantityState.ManyProductsState -> {
                                // Quantity 1 switches to deleteLastButton. For example, Many at 2
                                // dropping to not-available at 1 swaps the delete buttons, while a
                                // drop to 2 leaves them as they are.
                                if (newState.quantity == 1) {
                                    newHolder.deleteButton.animateAlpha(0f)
                                    newHolder.deleteLastButton.animateAlpha(1f)
                                }
                                newHolder.availabilityView.animateAlphaWithListener(
                                    1f,
                                    animationListener
                                )
                            }

                            is ProductBarState.QuantityState.LimitedProductsState -> {
                                if (newState.quantity == 1) {
                                    newHolder.deleteButton.animateAlpha(0f)
                                    newHolder.deleteLastButton.animateAlpha(1f)
                                }
                                // If the limited state already showed its alert card, the
                                // availability view is visible and is not faded in again.
                                if (!oldState.showAlertCard) {
                                    newHolder.availabilityView.animateAlphaOnly(1f)
                                }
                                newHolder.addButton.animateAlpha(1f, animationListener)
                            }

                            is ProductBarState.QuantityState.QuantityNotAvailableProductState -> {
                                // Going from quantity 1 to more, e.g. 1 to 3, brings deleteButton
                                // back. The listener goes on deleteLastButton only when the
                                // add-button block below will not take it, which is when
                                // forceDisableAddButton is unchanged.
                                if (oldState.quantity == 1 && newState.quantity > 1) {
                                    newHolder.deleteButton.animateAlpha(1f)
                                    if (newState.forceDisableAddButton == oldState.forceDisableAddButton) {
                                        newHolder.deleteLastButton.animateAlpha(0f, animationListener)
                                    } else {
                                        newHolder.deleteLastButton.animateAlpha(0f)
                                    }
                                }
                                // Same add-button dimming as the other same-state cases: 0.5 when
                                // the flag turns on, 1.0 when it turns off.
                                if(newState.forceDisableAddButton) {
                                    if(!oldState.forceDisableAddButton) {
                                        newHolder.addButton.animateAlpha(0.5f, animationListener)
                                    }
                                } else {
                                    if(oldState.forceDisableAddButton) {
                                        newHolder.addButton.animateAlpha(1.0f, animationListener)
                                    }
                                }

                            }

                            else -> {}
                        }
                    }

                    is ProductBarState.DisabledProductState -> {

                    }
                }
            }

            else -> {
                // Any other preInfo means no state change was recorded for this row, so the
                // default change animation runs.
                AppLog.error("no es preholderinfo")
                return super.animateChange(oldHolder, newHolder, preInfo, postInfo)
            }
        }
        // When no fade took the listener (no change to show, a DisabledProductState target, or
        // only fades without a listener), the finish is dispatched at once so RecyclerView does
        // not wait for a callback that never comes.
        if (!animationListenerLazy.isInitialized()) dispatchAnimationFinished(newHolder)
        // Returning true tells RecyclerView that animations are pending, so it calls
        // runPendingAnimations.
        return true
    }


}
