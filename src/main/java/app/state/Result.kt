/*
 * Load state: Loading or Idle, or one of two failure families, one with a nullable key and one
 * with a nullable code, each with its own empty case.
 */
package app.state

sealed class Result{
        object Loading : Result()
        object Idle : Result()

        sealed class KeyFailure : Result(){
                data class Error(val errKey : String?) : KeyFailure()
                object KeyEmpty : KeyFailure()
        }
        sealed class CodeFailure: Result(){
                data class Error(val errorCode : String?) : CodeFailure()
                object CodeEmpty : CodeFailure()
        }

}
