/*
 * Tracks a check's lifecycle: Loading, then Completed with either a Boolean Result or NoOp, plus
 * Empty and Cleared.
 */
package result

sealed class CheckResult {
    sealed class Completed : CheckResult() {
        data class Result(val result: Boolean) : Completed() {
            override fun toString() = "Success(result=$result)"
        }
        object NoOp : Completed()
    }
    object Empty : CheckResult()
    object Loading : CheckResult()
    object Cleared : CheckResult()
}
