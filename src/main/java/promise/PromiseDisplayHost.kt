package promise

import com.norvilio.reg.spid35app.domain.model.seller.getseller.Promise

/**
 * A screen state that shows the delivery promise for the cart's unit count. The store's promises
 * give a promised time for each range of units.
 */
interface PromiseDisplayHost {
    fun showPromise(displayPromise: DisplayPromise)
    val promises: List<Promise>

    /** Loads the store's promises and shows the one for the cart as it is. */
    fun loadPromiseTable()

    /** Shows the promise for [unitCount] units, after one showing [currentPromisedTime]. */
    fun updatePromise(currentPromisedTime: Int, unitCount: Int, shouldDisplay: Boolean) =
        PromiseDisplayUpdater.updateDisplay(this, currentPromisedTime, unitCount, shouldDisplay)

    object PromiseDisplayUpdater {
        fun updateDisplay(
            displayHost: PromiseDisplayHost,
            currentPromisedTime: Int,
            unitCount: Int,
            shouldDisplay: Boolean
        ) {
            if (displayHost.promises.isEmpty()) {
                // -3 marks that no promise is available
                displayHost.showPromise(DisplayPromise(-3))
                return
            }

            // A unit count of 0 skips the range lookup and always takes the last promise in the
            // list.
            val newPromise = if (unitCount == 0)
                displayHost.promises.last()
            else {
                // When ranges overlap, the later entry wins; with no match nothing is shown.
                displayHost.promises.lastOrNull { promise ->
                    unitCount <= promise.to && promise.from <= unitCount
                }
            }

            newPromise?.let { promise ->
                val promiseChanged = promise.promise != currentPromisedTime

                // An unchanged promise is only re-shown when shouldDisplay is set.
                if (promiseChanged || shouldDisplay) {
                    // A frame starting at 1 unit never counts as a beginning, so it only gets a
                    // message at its end.
                    val isFrameBeginning = promise.from == unitCount && promise.from != 1
                    val isFrameEnd = promise.to == unitCount

                    if (isFrameBeginning || isFrameEnd) {
                        val promiseToDisplay = when {
                            // A lower time shows messageRemove without a warning; a higher one
                            // shows messageAdd as a warning.
                            promise.promise < currentPromisedTime -> {
                                DisplayPromise(promise.promise, promise.messageRemove, false)
                            }

                            promise.promise > currentPromisedTime -> {
                                DisplayPromise(promise.promise, promise.messageAdd, true)
                            }

                            else -> {
                                DisplayPromise(promise.promise, "", false)
                            }
                        }
                        displayHost.showPromise(promiseToDisplay)
                    } else {
                        displayHost.showPromise(DisplayPromise(promise.promise, "", false))
                    }
                }
            }

        }
    }

    data class DisplayPromise(
        val promisedTime: Int,
        var message: String? = null,
        var isWarning: Boolean = true
    )
}
