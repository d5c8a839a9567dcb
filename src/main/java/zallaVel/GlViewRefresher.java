/*
 * Hands a new pair of lists to the GL view's renderer, has the renderer rebuild, and then asks the
 * view for a fresh frame. The lists are stored by reference from construction until run.
 */
package zallaVel;

import com.sydalia.ui.openGl.GlRenderer;
import com.sydalia.ui.openGl.MainGlView;

import java.util.ArrayList;

final class GlViewRefresher implements Runnable {
   final DefaultPanel host;
   private final MainGlView glView;
   private final ArrayList items;
   private final ArrayList names;

   GlViewRefresher(DefaultPanel panel, MainGlView glView, ArrayList items, ArrayList names) {
      this.host = panel;
      this.glView = glView;
      this.items = items;
      this.names = names;
   }

   @Override
   public final void run() {
      GlRenderer renderer = this.glView.getRenderer();
      renderer.setItems(this.items, this.names);
      renderer.rebuild();
      this.glView.requestRender();
   }
}
