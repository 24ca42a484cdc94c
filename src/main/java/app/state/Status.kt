/*
 * Process status: Pending holds only Started, then Finished; Outcome is Success with a userExist
 * flag, or Cancelled.
 */
package app.state

sealed class Status{
   sealed class Pending : Status(){
           object Started : Pending()
   }
   object Finished : Status()

   sealed class Outcome : Status(){
           data class Success(val userExist :Boolean) : Outcome()
           object Cancelled : Outcome()
   }


}
