/*
 * Pauses the activity's full-surah player while a call rings or is off-hook, and resumes it when
 * the call goes idle. Nothing happens unless fullSurahPlayer exists. The shared pausedByCall flag
 * links the states: RINGING and OFFHOOK set it only if audio was playing, and IDLE clears it,
 * reposts highlightRunnable on the activity's handler and restarts the player.
 */
package com.lornetro.last10surahwbw;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class CallStateListener extends PhoneStateListener {
  final SurahsMainActivity activity;

  CallStateListener(SurahsMainActivity s) {
      this.activity = s;
  }

  @Override
  public void onCallStateChanged(int state,String incomingNumber) {
      if(activity.fullSurahPlayer != null) {

         switch(state){ 
               case TelephonyManager.CALL_STATE_OFFHOOK: 

          
                 // Pending highlight posts are removed whether or not audio is playing, so none
                 // run during the call.
                 activity.handler.removeCallbacks(activity.highlightRunnable);

               
                 if(activity.fullSurahPlayer.isPlaying()) {
                    
                    // pausedByCall marks that this listener paused playback. IDLE resumes only when
                    // it is set, so audio the user stopped stays stopped.
                    activity.pausedByCall = true;
                      activity.fullSurahPlayer.pause();
                     
            
                }
            break; 
        
              case TelephonyManager.CALL_STATE_IDLE: 
                     /*** CALL_STATE_IDLE ***/ 
                
                   // RUN ONLY IF PAUSED BEFOREHAND
                     if(activity.pausedByCall && activity.fullSurahPlayer != null) {

                        activity.pausedByCall = false;
                
                          activity.handler.removeCallbacks(activity.highlightRunnable);
                          // Removing before a zero-delay post leaves a single pending
                          // highlightRunnable, restarting it at once without adding a second
                          // queued chain.
                          activity.handler.postDelayed(activity.highlightRunnable, 0);
                  
                          activity.fullSurahPlayer.start();                      
              
                     } 
              
                     break; 
        
                   // An answered incoming call goes RINGING then OFFHOOK; by OFFHOOK the player is
                   // already paused, so the pausedByCall set here lasts until IDLE.
                   case TelephonyManager.CALL_STATE_RINGING: 


                     activity.handler.removeCallbacks(activity.highlightRunnable);

                     // GET THE CURRENT PLAYING STATUS
                          if(activity.fullSurahPlayer.isPlaying()) {
                              activity.pausedByCall = true;
            
                           activity.fullSurahPlayer.pause();

               
                         }
                         break;
        
               default:
                 break;
            }
        }
    super.onCallStateChanged(state,incomingNumber);
   }
  
}
