/*
 * Handles a click on the stored player by calling its Y method with P() plus 10000. The kind is
 * stored, but both switch branches make the same call, so every kind behaves alike.
 */
package app.listeners;

import android.view.View;

import com.google.android.exoplayer2.w_2;

public final class SeekForwardClickListener implements View.OnClickListener {
   public final int kind;

   public final w_2 param;

   public SeekForwardClickListener(final w_2 player, final int kind) {
      this.kind = kind;
      param = player;
   }

   @Override
   public final void onClick(final View clickedView) {
      switch (kind) {
         case 0: {
             final w_2 player = param;
             player.Y(player.P() + 10000L);
             return;
         }

         default: {
             final w_2 player = param;
             player.Y(player.P() + 10000L);
             return;
         }
      }
   }
}
