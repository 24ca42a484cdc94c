/*
 * Animates a product row's bar when the row changes from one ProductBarState to another, by fading
 * the row's views in place rather than swapping holders. The flow starts in
 * recordPreLayoutInformation, which turns a ProductStateChange payload from a change notification
 * into a StateChangeInfo. RecyclerView then hands that info to animateChange as preInfo, where the
 * old and new states pick which views fade. The canReuseUpdatedViewHolder overrides keep the same
 * holder for updates, so the fades act on the views already on screen. Rows without such a
 * payload, or holders of other types, get DefaultItemAnimator's behaviour.
 */
package app.productlist3

import android.view.animation.Animation
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import app.state2.ProductStateChange
import com.norvilio.reg.spid35app.domain.catalog.model.ProductBarState
import animation.animateAlpha
import animation.animateAlphaWithListener
import animation.fadeAlpha
import logging.AppLog

/**
 * Extends DefaultItemAnimator so that moves, adds, removes and changes without a state payload
 * keep the default animations, and only product-state changes are handled here.
 */
@Suppress("UNCHECKED_CAST")
class StateItemAnimator : DefaultItemAnimator() {


    /**
     * Holder info that carries the old and new bar state of a changed item.
     */
    class StateChangeInfo(val state: ProductStateChange) : RecyclerView.ItemAnimator.ItemHolderInfo()

    /**
     * Outer `when` picks the new bar state, inner `when` the old one; each pair fades the views
     * that differ between the two layouts. Completion is reported through
     * dispatchAnimationFinished(newHolder) from animationListener, which a branch attaches to
     * just one of its animations; a change that animates nothing with it is finished at once.
     */
    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder,
        newHolder: RecyclerView.ViewHolder,
        preInfo: RecyclerView.ItemAnimator.ItemHolderInfo,
        postInfo: RecyclerView.ItemAnimator.ItemHolderInfo
    ): Boolean {
        /**
         * Only ProductViewHolder exposes the buttons, cards and alert that the state branches
         * fade, so any other holder type goes to the default change animation at the end.
         */
        if (newHolder is ProductAdapter.ProductViewHolder) {
            // preInfo is a StateChangeInfo only when recordPreLayoutInformation found a
            // ProductStateChange payload; a plain notifyItemChanged or a rebind without that
            // payload arrives here with ordinary holder info.
            if (preInfo !is StateChangeInfo) {
                AppLog.error("no es preholderinfo")
                return super.animateChange(oldHolder, newHolder, preInfo, postInfo)
            }

            // Both states are logged before branching, so the log shows which pair of branches the
            // change took.
            AppLog.info("old state: ${preInfo.state.oldState}")
            AppLog.info("new state: ${preInfo.state.newState}")

            // The listener is wrapped in lazy so that reading animationListener is what creates
            // it, and finishing.isInitialized() then tells whether any animation in the chosen
            // branch was given the listener. The code relies on this to finish changes that
            // animate nothing and to give the listener to just one animation.
            val finishing = lazy { object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) { }

                override fun onAnimationEnd(animation: Animation?) {
                    dispatchAnimationFinished(newHolder)
                }

                override fun onAnimationRepeat(animation: Animation?) { }
            } }
            // Delegated by the lazy above: the first read builds the listener, and every later
            // read returns the same instance.
            val animationListener by finishing

            val stateChange = preInfo.state

            // Each new-state branch nests a switch on the old state. Pairs with no case, including
            // DisabledProductState as the new state, start no animation with the listener and are
            // finished by the check after this block.
            when (stateChange.newState) {
                is ProductBarState.NoneProductState,
                is ProductBarState.DefaultProductBarState -> {
                    // NoneProductState and DefaultProductBarState share this branch as the new
                    // state. From any quantity state the row goes back to the single onlyButton,
                    // so the composed quantity card fades out and onlyButton fades in.
                    when (stateChange.oldState) {
                        is ProductBarState.NoneProductState -> {
                            // The new state is checked again because only NoneProductState carries
                            // forceDisableAddButton here. Going from None to Default matches no
                            // case and animates nothing.
                            when (stateChange.newState) {
                                is ProductBarState.NoneProductState -> {
                                    // The enabled and disabled single buttons swap only when the
                                    // flag actually flips. With false then true, onlyButton goes
                                    // to 0 and onlyButtonDisabled goes to 1; with the same flag on
                                    // both sides, nothing runs.
                                    if (stateChange.newState.forceDisableAddButton) {
                                        if (!stateChange.oldState.forceDisableAddButton) {
                                            newHolder.onlyButton.animateAlpha(0.0f)
                                            newHolder.onlyButtonDisabled.animateAlpha(1.0f, animationListener)
                                        }
                                    } else {
                                        if (stateChange.oldState.forceDisableAddButton) {
                                            newHolder.onlyButtonDisabled.animateAlpha(0.0f)
                                            newHolder.onlyButton.animateAlpha(1.0f, animationListener)
                                        }
                                    }
                                }
                                else -> {}
                            }
                        }
                        is ProductBarState.QuantityState.OneProductState -> {
                            newHolder.composedCardView.animateAlpha(0.0f)
                            newHolder.onlyButton.animateAlpha(1.0f, animationListener)
                        }
                        is ProductBarState.QuantityState.ManyProductsState -> {
                            newHolder.composedCardView.animateAlpha(0.0f)
                            newHolder.onlyButton.animateAlpha(1.0f, animationListener)
                        }
                        is ProductBarState.QuantityState.LimitedProductsState -> {
                            // The limited state may or may not have been showing the alert card,
                            // so it is faded out only if it was shown.
                            if (stateChange.oldState.showAlertCard) {
                                newHolder.availabilityAlert.fadeAlpha(0.0f)
                            }

                            newHolder.composedCardView.animateAlpha(0.0f)
                            newHolder.onlyButton.animateAlpha(1.0f, animationListener)
                        }
                        is ProductBarState.QuantityState.QuantityNotAvailableProductState -> {
                            // The unavailable state always shows the alert, so it is faded out
                            // without checking a flag.
                            newHolder.availabilityAlert.fadeAlpha(0.0f)
                            newHolder.composedCardView.animateAlpha(0.0f)
                            newHolder.onlyButton.animateAlpha(1.0f, animationListener)
                        }
                        else -> {}
                    }
                }
                is ProductBarState.QuantityState.OneProductState -> {
                    // New state OneProductState, meaning quantity one. Coming from a larger
                    // quantity, deleteButton is swapped for deleteLastButton. Coming from none,
                    // the composed card replaces onlyButton.
                    when (stateChange.oldState) {
                        is ProductBarState.QuantityState.OneProductState -> {
                            // With one product on both sides, only the add button changes: 0.5
                            // alpha when adding is forced off, and 1.0 when it is allowed again.
                            if (stateChange.newState.forceDisableAddButton) {
                                if (!stateChange.oldState.forceDisableAddButton) {
                                    newHolder.addButton.animateAlpha(0.5f, animationListener)
                                }
                            } else {
                                if (stateChange.oldState.forceDisableAddButton) {
                                    newHolder.addButton.animateAlpha(1.0f, animationListener)
                                }
                            }
                        }
                        is ProductBarState.NoneProductState,
                        is ProductBarState.DefaultProductBarState -> {
                            newHolder.onlyButton.animateAlpha(0.0f)
                            newHolder.composedCardView.animateAlpha(1.0f, animationListener)
                        }
                        is ProductBarState.QuantityState.ManyProductsState -> {
                            newHolder.deleteButton.animateAlpha(0.0f)
                            newHolder.deleteLastButton.animateAlpha(1.0f, animationListener)
                        }
                        is ProductBarState.QuantityState.LimitedProductsState -> {
                            // Leaving the limited state restores the add button to full alpha,
                            // which the limited state keeps at 0.5 on entry (see the
                            // LimitedProductsState branch below).
                            newHolder.addButton.animateAlpha(1.0f)
                            if (stateChange.oldState.showAlertCard) {
                                newHolder.availabilityAlert.fadeAlpha(0.0f)
                            }
                            newHolder.deleteButton.animateAlpha(0.0f)
                            newHolder.deleteLastButton.animateAlpha(1.0f, animationListener)
                        }
                        is ProductBarState.QuantityState.QuantityNotAvailableProductState -> {
                            newHolder.availabilityAlert.fadeAlpha(0.0f)
                            // A quantity above one in the unavailable state means deleteButton was
                            // showing, so it is swapped to deleteLastButton. At quantity one,
                            // deleteLastButton is already shown, only the alert fades, and the
                            // change is finished after the switch.
                            if (stateChange.oldState.quantity > 1) {
                                newHolder.deleteButton.animateAlpha(0.0f)
                                newHolder.deleteLastButton.animateAlpha(1.0f, animationListener)
                            }
                        }
                        else -> {}
                    }
                }
                is ProductBarState.QuantityState.ManyProductsState -> {
                    when (stateChange.oldState) {
                        is ProductBarState.NoneProductState,
                        is ProductBarState.DefaultProductBarState -> {
                            newHolder.onlyButton.animateAlpha(0.0f)
                            newHolder.composedCardView.animateAlpha(1.0f, animationListener)
                        }
                        is ProductBarState.QuantityState.OneProductState -> {
                            // From one product to many, the remove control goes back from
                            // deleteLastButton to deleteButton.
                            newHolder.deleteButton.animateAlpha(1.0f, animationListener)
                            newHolder.deleteLastButton.animateAlpha(0.0f)
                        }
                        is ProductBarState.QuantityState.ManyProductsState -> {
                            // With many products on both sides, only the forced-disable flag can
                            // alter the add button, using the same 0.5 and 1.0 alphas as the
                            // single-product case.
                            if (stateChange.newState.forceDisableAddButton) {
                                if (!stateChange.oldState.forceDisableAddButton) {
                                    newHolder.addButton.animateAlpha(0.5f, animationListener)
                                }
                            } else {
                                if (stateChange.oldState.forceDisableAddButton) {
                                    newHolder.addButton.animateAlpha(1.0f, animationListener)
                                }
                            }
                        }
                        is ProductBarState.QuantityState.LimitedProductsState -> {
                            // From limited to many, the alert goes only if it was shown, and the
                            // add button returns from 0.5 to full alpha.
                            if (stateChange.oldState.showAlertCard) {
                                newHolder.availabilityAlert.fadeAlpha(0.0f)
                            }
                            newHolder.addButton.animateAlpha(1.0f, animationListener)
                        }
                        is ProductBarState.QuantityState.QuantityNotAvailableProductState -> {
                            // At quantity 1 the unavailable state was showing deleteLastButton, so
                            // it is swapped back to deleteButton; the alert's fade-out carries the
                            // completion listener.
                            if (stateChange.oldState.quantity == 1) {
                                newHolder.deleteButton.animateAlpha(1.0f)
                                newHolder.deleteLastButton.animateAlpha(0.0f)
                            }
                            newHolder.availabilityAlert.animateAlphaWithListener(0.0f, animationListener)
                        }
                        else -> {}
                    }
                }
                is ProductBarState.QuantityState.LimitedProductsState -> {
                    when (stateChange.oldState) {
                        is ProductBarState.NoneProductState,
                        is ProductBarState.DefaultProductBarState -> {
                            // Entering the limited state shows the alert only when the new state
                            // asks for it, while the add button is dimmed to 0.5 or, from none,
                            // the composed card fades in.
                            if (stateChange.newState.showAlertCard) {
                                newHolder.availabilityAlert.fadeAlpha(1.0f)
                            }
                            newHolder.onlyButton.animateAlpha(0.0f)
                            newHolder.composedCardView.animateAlpha(1.0f, animationListener)
                        }
                        is ProductBarState.QuantityState.OneProductState -> {
                            // From one product into the limited state, the quantity is taken to be
                            // above one, so deleteButton replaces deleteLastButton.
                            newHolder.deleteButton.animateAlpha(1.0f)
                            newHolder.deleteLastButton.animateAlpha(0.0f)
                            if (stateChange.newState.showAlertCard) {
                                newHolder.availabilityAlert.fadeAlpha(1.0f)
                            }
                            newHolder.addButton.animateAlpha(0.5f, animationListener)
                        }
                        is ProductBarState.QuantityState.ManyProductsState -> {
                            if (stateChange.newState.showAlertCard) {
                                newHolder.availabilityAlert.fadeAlpha(1.0f)
                            }
                            newHolder.addButton.animateAlpha(0.5f, animationListener)
                        }
                        is ProductBarState.QuantityState.LimitedProductsState -> {
                            // Between two limited states only the alert card's visibility can
                            // differ. With showAlertCard going from true to false it fades to 0;
                            // from false to true it fades to 1; if the flag is unchanged, nothing
                            // animates.
                            if (stateChange.oldState.showAlertCard) {
                                if (!stateChange.newState.showAlertCard) {
                                    newHolder.availabilityAlert.animateAlphaWithListener(0.0f, animationListener)
                                }
                            } else {
                                if (stateChange.newState.showAlertCard) {
                                    newHolder.availabilityAlert.animateAlphaWithListener(1.0f, animationListener)
                                }
                            }
                        }
                        is ProductBarState.QuantityState.QuantityNotAvailableProductState -> {
                            // The unavailable state at quantity one had deleteLastButton up, so
                            // deleteButton is restored. The alert, always shown in the unavailable
                            // state, stays only if the limited state wants it.
                            if (stateChange.oldState.quantity == 1) {
                                newHolder.deleteButton.animateAlpha(1.0f)
                                newHolder.deleteLastButton.animateAlpha(0.0f)
                            }
                            if (!stateChange.newState.showAlertCard) {
                                newHolder.availabilityAlert.fadeAlpha(0.0f)
                            }
                            newHolder.addButton.animateAlpha(0.5f, animationListener)
                        }
                        else -> {}
                    }
                }
                is ProductBarState.QuantityState.QuantityNotAvailableProductState -> {
                    // New state QuantityNotAvailableProductState: the alert card is brought in,
                    // and at quantity one deleteLastButton replaces deleteButton. For example,
                    // going from many to unavailable with quantity 1 fades deleteButton to 0,
                    // deleteLastButton to 1, and the alert to 1 carrying the listener.
                    when (stateChange.oldState) {
                        is ProductBarState.QuantityState.ManyProductsState -> {
                            if (stateChange.newState.quantity == 1) {
                                newHolder.deleteButton.animateAlpha(0.0f)
                                newHolder.deleteLastButton.animateAlpha(1.0f)
                            }
                            newHolder.availabilityAlert.animateAlphaWithListener(1.0f, animationListener)
                        }
                        is ProductBarState.QuantityState.LimitedProductsState -> {
                            if (stateChange.newState.quantity == 1) {
                                newHolder.deleteButton.animateAlpha(0.0f)
                                newHolder.deleteLastButton.animateAlpha(1.0f)
                            }

                            // The alert is faded in only if the limited state had it hidden;
                            // otherwise it is already visible.
                            if (!stateChange.oldState.showAlertCard) {
                                newHolder.availabilityAlert.fadeAlpha(1.0f)
                            }

                            newHolder.addButton.animateAlpha(1.0f, animationListener)
                        }
                        is ProductBarState.QuantityState.QuantityNotAvailableProductState -> {
                            // From quantity one to above one, deleteButton comes back and
                            // deleteLastButton's fade-out carries the listener. Any other quantity
                            // change between two unavailable states leaves the remove buttons as
                            // they are.
                            if (stateChange.oldState.quantity == 1 && stateChange.newState.quantity > 1) {
                                newHolder.deleteButton.animateAlpha(1.0f)
                                newHolder.deleteLastButton.animateAlpha(0.0f, animationListener)
                            }
                            // The listener may already have been given to deleteLastButton above.
                            // The isInitialized checks below attach it to the add-button fade only
                            // if nothing has it yet, so dispatchAnimationFinished is called once
                            // for this holder.
                            if (stateChange.newState.forceDisableAddButton) {
                                if (!stateChange.oldState.forceDisableAddButton) {
                                    if (finishing.isInitialized()) newHolder.addButton.animateAlpha(0.5f) else newHolder.addButton.animateAlpha(0.5f, animationListener)
                                }
                            } else {
                                if (stateChange.oldState.forceDisableAddButton) {
                                    if (finishing.isInitialized()) newHolder.addButton.animateAlpha(1.0f) else newHolder.addButton.animateAlpha(1.0f, animationListener)
                                }
                            }
                        }
                        else -> {}
                    }
                }
                is ProductBarState.DisabledProductState -> {

                }
                else -> { }
            }

            // A change that animates nothing with the listener is finished at once.
            if (!finishing.isInitialized()) dispatchAnimationFinished(newHolder)
            // Returning true tells RecyclerView that this animator took the change. Completion
            // comes either from the listener's onAnimationEnd or from the immediate dispatch just
            // above.
            return true
        }

        /**
         * Reached only for holders that are not ProductViewHolder.
         */
        return super.animateChange(oldHolder, newHolder, preInfo, postInfo)
    }

    /**
     * Runs before layout for each holder with pending changes. A ProductStateChange found among
     * the payloads is captured here so that animateChange can see both states.
     */
    override fun recordPreLayoutInformation(
        state: RecyclerView.State,
        viewHolder: RecyclerView.ViewHolder,
        @AdapterChanges changeFlags: Int,
        payloads: MutableList<Any>
    ): RecyclerView.ItemAnimator.ItemHolderInfo {

        // The flag set must be exactly FLAG_CHANGED. A change combined with any other adapter flag
        // gets the default holder info, and so the default change animation.
        if (changeFlags == FLAG_CHANGED) {
            // Several payloads can build up when notifyItemChanged is called more than once before
            // a layout. The first ProductStateChange in the list is used and any later ones are
            // ignored.
            for (item in payloads) {
                if (item is ProductStateChange) {
                    return StateChangeInfo(item)
                }
            }
        }

        // If no payload matches, the default info is used, and animateChange then takes its
        // fallback path.
        return super.recordPreLayoutInformation(state, viewHolder, changeFlags, payloads)
    }

    /**
     * Always keeping the updated holder means RecyclerView passes the same holder as old and new,
     * even for updates without payloads. The fades in animateChange therefore act on the views the
     * user already sees.
     */
    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean {
        return true
    }

    /**
     * The payload-aware variant also returns true regardless of the payloads, matching the
     * single-argument override.
     */
    override fun canReuseUpdatedViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ): Boolean {
        return true
    }
}
